package app.fieldagent.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.auth.social.ThirdPartyAuth;

import net.brivovex.core.business.models.v2.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInTest;

/**
 * The field-agent SDK's API token, which its server ties to the agent whose access token it was
 * issued for: the agent's job calls go with a token issued for his access token.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTokenTest extends StandInTest {

    @Test
    public void aTokenTakenBeforeTheAgentsAccessTokenWasSavedIsTakenAgainForHisJobs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ThirdPartyAuth auth = ThirdPartyAuth.fromContext(context);
        auth.login("spark");
        // as the config update that AccountManager.setAccessToken's reset starts may take one, before the token is saved
        assertEquals(Integer.valueOf(200), ApiUtils.authenticateOrError(context).statusCode);
        auth.saveAccessToken("fa-1701-kim");
        Job job = new Job();
        job.jobId = 1702;
        job.jobTargetId = 17012;
        assertEquals(Integer.valueOf(200), ApiUtils.acceptJob(context, job, 41.89, -87.64).statusCode);
        assertEquals("1701", fieldAgent.section("jobs").get(1).getAsJsonObject().get("reservedBy").getAsString());
    }
}
