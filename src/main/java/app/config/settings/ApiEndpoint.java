/*
 * Maps numeric action codes to endpoint constants: each constructor registers its own code in one
 * shared SparseArray as the constants are created.
 */
package app.config.settings;

import android.util.SparseArray;

/**
 * The ApiEndpoint enum class keeps track of endpoints to which we will connect with ApiRequest
 */
public enum ApiEndpoint {
    SubmitProfileAnswer(1),
    GetProfileQuestions(2),
    GetClosestJobs(3),
    /**
     * Shares code 3 with GetClosestJobs; put replaces the earlier entry, so code 3 resolves to
     * GetJobsByPostalCode.
     */
    GetJobsByPostalCode(3),
    GetAgentStatistics(4),
    GetCashOutData(5),
    SubmitCashOut(6),
    AcceptJob(7),
    CancelJobReservation(8),
    SubmitJobDataCollection(9),
    UpdateConfig(10),
    RegisterNotifications(11),
    ForgotPassword(12),
    UserLogin(13),
    CreateAccount(14),
    SubmitDiagnostics(15),
    GetDrawingInformation(16),
    GetTicketCount(17),
    SendVerificationCode(18),
    SubmitVerificationCode(19),
    ExtendReservation(20),
    LinkAccount(21),
    UnlinkAccount(22),
    ApiTokenAuth(23),
    UpdateSession(24),
    PhoneVerification(25),
    GetEmail(26),
    GetInviteInformation(27),
    SubmitInviteCode(28),
    LogUserAction(29),
    GetJobDetails(30),
    LinkPartnerAccount(31);

    ApiEndpoint(int code) {
        getEndpoints().put(code, this);
    }

    // Static store of all the values
    public static SparseArray<ApiEndpoint> endpointsByCode;
    /**
     * Created lazily because the constructors run before the static field below would be
     * initialized; the field has no initializer, so the registered entries are not wiped
     * afterward.
     */
    private static synchronized SparseArray<ApiEndpoint> getEndpoints() {
        if(endpointsByCode == null) {
            endpointsByCode = new SparseArray<>();
        }
        return endpointsByCode;
    }

}
