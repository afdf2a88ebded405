/*
 * These tests drive the bug-report screen from the home drawer under Robolectric. The first picks
 * a category and writes a comment on a separate activity, whose result is handed back to home. It
 * then taps Send and reads the record the server stored. The second checks that Send stays
 * disabled while there is no comment. openReport is the shared setup: it opens the report
 * fragment, waits for the full set of category chips and checks the second chip.
 */
package app.bugreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.bugReport.view.addComment.AddCommentIssueActivity;
import com.miroro.sparkdriver.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInTest;

/** Reporting a bug from the home screen: its categories and the report sent, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest extends StandInTest {

    @Test
    public void aReportWithACategoryAndACommentReachesTheServer() {
        HomeActivity home = signInHome("i20.ida.wong@example.com", "Drawer#2020");
        BugReportFragment report = openReport(home);
        // the comment, written on its own screen
        report.getView().findViewById(R.id.reportText).performClick();
        ShadowActivity.IntentForResult toComment = shadowOf(home).getNextStartedActivityForResult();
        // Robolectric only records the start, so the comment activity is built from that intent by
        // hand.
        AddCommentIssueActivity comment = Robolectric.buildActivity(AddCommentIssueActivity.class, toComment.intent).setup().get();
        ((EditText) comment.findViewById(R.id.commentsText)).setText("The map froze on the pickup screen");
        idle(1000);
        comment.findViewById(R.id.saveButton).performClick();
        // receiveResult is given the same intent that started the comment screen, so home can
        // match the pending request. It then passes the comment activity's result intent on to the
        // report fragment.
        shadowOf(home).receiveResult(toComment.intent, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        idle(0);

        // The feedback count is taken before Send, so the new record is the one at that index. For
        // example, if 3 records were stored already, the report sent is get(3). waitFor polls
        // until the count grows.
        int sent = server.store().section("feedback").size();
        assertTrue(report.getView().findViewById(R.id.sendButton).isEnabled());
        report.getView().findViewById(R.id.sendButton).performClick();
        waitFor(() -> server.store().section("feedback").size() > sent);
        JsonObject stored = server.store().section("feedback").get(sent).getAsJsonObject();
        assertEquals("drv-2040", stored.get("driverUserId").getAsString());
        assertEquals("The map froze on the pickup screen", stored.get("comment").getAsString());
        JsonArray feedback = stored.getAsJsonArray("feedback");
        // The chip picked in openReport is sent as the first feedback entry's primaryReasonId.
        assertEquals(2002, feedback.get(0).getAsJsonObject().get("primaryReasonId").getAsInt());
    }

    @Test
    public void aReportWithAnEmptyCommentIsRefused() {
        HomeActivity home = signInHome("i20.ida.wong@example.com", "Drawer#2020");
        // openReport has already checked a category, so only the missing comment keeps Send
        // disabled.
        BugReportFragment report = openReport(home);
        // Send takes no tap until a comment is written
        assertFalse(report.getView().findViewById(R.id.sendButton).isEnabled());
    }

    /** Opens the bug report from the home's drawer (Ida's feedback is on), waits for the stand-in's categories and picks "Payments". */
    private static BugReportFragment openReport(HomeActivity home) {
        tapDrawerItem(home, R.id.bugReport);
        BugReportFragment report = (BugReportFragment) home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        ChipGroup categories = report.getView().findViewById(R.id.categoryList);
        // The test waits until there is one chip for each of the server's feedbackTypes, so
        // indexing child 1 never reads a list that is still partly built.
        waitFor(() -> categories.getChildCount() == server.store().section("feedbackTypes").size());
        // Index 1 is pinned to "Payments", so the reason id asserted in the first test belongs to
        // a known category.
        assertEquals("Payments", ((Chip) categories.getChildAt(1)).getText().toString());
        idle(1000);
        categories.getChildAt(1).performClick();
        idle(0);
        // isChecked confirms that the click selected the chip, not just that it reached it.
        assertTrue(((Chip) categories.getChildAt(1)).isChecked());
        return report;
    }
}
