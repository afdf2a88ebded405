/*
 * Multi-scan question view that shows each scanned code as its own row and keeps them in the
 * response as one pipe-separated string. refreshCodes rebuilds the rows from response.textValue,
 * and codeViews maps each row view back to its code so getInputAsString can read the codes in
 * on-screen order. The dialog listeners drive scanning through addScannedCode and launchScanner
 * and share the pending flags and the scannedCode field.
 */
package app.job.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import barcode.ssi.EnumSupport;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.ZBarScannerActivity;

public class InvalidCodeView extends QuestionBaseView {

    public LinearLayout codesLayout;
    public Button scanButton;
    public Context context;

    public List<JobInfoRequestValidAnswer> answers;
    /**
     * Lookup from row view to its code, recreated on each refreshCodes. Deleted rows may stay in
     * it, but only rows still in codesLayout are read.
     */
    public HashMap<View, String> codeViews;
    public boolean awaitingApproval;
    public boolean checkingToScanMore;
    public boolean usingInvalidCodeAlert;
    public String scannedCode;

    public InvalidCodeView(Context context, final JobInfoRequest request, final QuestionHost questionHost) {
        super(context, request, questionHost);

        this.context = context;

        FrameLayout contentFrame = findViewById(R.id.content_frame);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.faui_view_question_multi_scan, contentFrame);

        codesLayout = findViewById(R.id.question_multi_scan_codes_layout);
        scanButton = findViewById(R.id.question_multi_scan_button);

        answers = request.getAllValidAnswers();

        refreshCodes();

        scanButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public boolean isUnknown() {
        return response.textValue == null || response.textValue.isEmpty();
    }

    /**
     * Joins codes in row order with "|", e.g. rows A, B, C give "A|B|C"; with no rows the result
     * is empty.
     */
    @Override
    public String getInputAsString() {
        StringBuilder builder = new StringBuilder();
        int rowCount = codesLayout.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            View codeRow = codesLayout.getChildAt(i);
            String code = codeViews.get(codeRow);
            if (builder.length() > 0) {
                builder.append("|");
            }
            builder.append(code);
        }
        return builder.toString();
    }

    /**
     * Writes the pending-scan flags and scannedCode into the given bundle under fixed keys.
     */
    @Override
    public void restoreState(Bundle bundle) {
        bundle.putBoolean("awaiting_approval", awaitingApproval);
        bundle.putBoolean("checking_to_scan_more", checkingToScanMore);
        bundle.putBoolean("using_invalid_code_alert", usingInvalidCodeAlert);
        bundle.putString("scanned_code", scannedCode);
    }

    /**
     * Inflates one row, wires its delete button to remove that row, and registers it in both
     * codesLayout and codeViews; the two must change together.
     */
    public final void addCodeRow(LayoutInflater inflater, String code) {
        View row = inflater.inflate(R.layout.faui_view_question_multi_scan_code_row, null);
        TextView textView = row.findViewById(R.id.question_multi_scan_text_view);
        Button deleteButton = row.findViewById(R.id.question_multi_scan_delete_button);
        textView.setText(code);
        deleteButton.setOnClickListener(new RowDeleteClickListener(this, row));
        codesLayout.addView(row);
        codeViews.put(row, code);
    }

    public final void launchScanner() {
        Intent intent = new Intent(getContext(), ZBarScannerActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, EnumSupport.toOffsetValue(5));
    }

    /**
     * The split takes a regex, so the pipe is escaped. A null textValue leaves no rows.
     */
    public final void refreshCodes() {
        codesLayout.removeAllViews();
        codeViews = new HashMap<>();
        if (response.textValue != null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String[] codes = response.textValue.split("\\|");
            for (String code : codes) {
                addCodeRow(inflater, code);
            }
        }
    }

    /**
     * The new row is added before saveAnswer so it is among the rows when saving runs;
     * refreshCodes then rebuilds every row from response.textValue.
     */
    public final void addScannedCode(final String newCode) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addCodeRow(inflater, newCode);
        saveAnswer();
        refreshCodes();
    }
}
