/*
 * Loads a rules document into the reader manager and sets the device's manufacturer to match one
 * rule. It then runs the camera controller's parameter adjustment on Camera.Parameters built by
 * reflection, and checks the resulting preview size, focus mode, ipp, overrides and appended
 * string.
 */
package camera.preview;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import com.talbemex.dms.internal.SdkInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import reader.core.ReaderManager;

/**
 * The camera knowledge base's rules as the camera applies them: only a rule naming this device (and this scanner SDK version) counts, and
 * its actions set the preview size, the focus mode, the ipp and the overridden and appended parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRulesTest {
    /**
     * There are four rules, and only the first matches both this manufacturer and SDK 3.2.1; any
     * never= setting showing up would mean another rule applied.
     */
    static final String KB = "{\"kbVersion\":\"3\",\"rules\":["
            + "{\"ruleName\":\"zebra\",\"manufacturer\":{\"startsWith\":[\"Zebra\"]},\"actions\":["
            + "{\"action\":\"disableContinuousFocus\"},{\"action\":\"disableIpp\"},"
            + "{\"action\":\"parameterOverrides\",\"parameters\":{\"settings\":\"zoom=2;broken\"}},"
            + "{\"action\":\"appendedParameters\",\"parameters\":{\"settings\":\"zsl=on\"}},"
            + "{\"action\":\"resolution\",\"parameters\":{\"width\":\"1920\",\"height\":\"1080\"}}]},"
            + "{\"ruleName\":\"other\",\"manufacturer\":{\"matches\":[\"Honeywell\"]},\"actions\":["
            + "{\"action\":\"appendedParameters\",\"parameters\":{\"settings\":\"never=1\"}}]},"
            // this device's rules for other versions of the scanner SDK (3.2.1 here)
            + "{\"ruleName\":\"newer sdk\",\"manufacturer\":{\"startsWith\":[\"Zebra\"]},\"minDMSDKVersion\":\"3.3\",\"actions\":["
            + "{\"action\":\"appendedParameters\",\"parameters\":{\"settings\":\"never=2\"}}]},"
            + "{\"ruleName\":\"older sdk\",\"manufacturer\":{\"startsWith\":[\"Zebra\"]},\"maxDMSDKVersion\":\"3.2.0\",\"actions\":["
            + "{\"action\":\"appendedParameters\",\"parameters\":{\"settings\":\"never=3\"}}]}]}";

    @Test
    public void theRulesOfThisDeviceShapeTheCameraParameters() {
        // Set up before the reader manager is used, as the app's manifest would start it.
        Robolectric.setupContentProvider(SdkInitProvider.class); // as the manifest starts it
        ShadowBuild.setManufacturer("Zebra Technologies");
        // Clearing the singleton makes getInstance build a fresh one, whose state.label then holds
        // the rules.
        ReaderManager.instance = null;
        ReaderManager.getInstance().state.label = KB;
        // Only adjustParameters is used, so the other collaborators are null.
        CameraController controller = new CameraController(CameraController.CameraApi.Camera1, null, null, null, null, null, null);

        // Camera.Parameters has no public constructor, so it is made by reflection; its shadow
        // sets the supported focus modes and reads the preview size back.
        Camera.Parameters parameters = ReflectionHelpers.callConstructor(Camera.Parameters.class, ReflectionHelpers.ClassParameter.from(Camera.class, null));
        ShadowCamera.ShadowParameters shadow = Shadow.extract(parameters);
        shadow.setSupportedFocusModes("auto", "continuous-picture");
        parameters.set("preview-size-values", "640x480,1920X1080,3840x2160");
        // ipp starts as ldc with off among its values, so disableIpp has a value to switch to.
        parameters.set("ipp", "ldc");
        parameters.set("ipp-values", "off,ldc");
        controller.adjustParameters(0, parameters);

        assertEquals(1920, shadow.getPreviewWidth());
        assertEquals(1080, shadow.getPreviewHeight());
        // Continuous focus is supported, yet the rule keeps auto.
        assertEquals("auto", parameters.getFocusMode());
        assertEquals("off", parameters.get("ipp"));
        assertEquals("2", parameters.get("zoom"));
        // The String form returns the given settings with the matching rule's appended pairs after
        // a semicolon, and no never= pair from the skipped rules.
        assertEquals("a=1;zsl=on", controller.adjustParameters(0, "a=1"));
    }
}
