package com.briratia.bata;

import com.briratia.bata.model.UserProfile;
import com.briratia.bata.utils.Constants;
import com.briratia.bata.utils.SessionManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import localserver.LocalServer;

/** Stores a sign-in of promoter1 (shop 1001) as LoginActivity2 stores it, with a token the server has issued. */
final class StoredLogin {

    private StoredLogin() {
    }

    /** The employee code as EmpCodeActivity stores it: a code, "" for No, or null when not yet asked. */
    static SessionManager save(LocalServer server, Date day, String empCode) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        server.state.accessTokens.add("stored-token");
        session.saveAccessTokenDetails("stored-token", "bearer", "stored-refresh");
        session.createLoginSession("promoter1", "pass123");
        session.saveLoginDate(Constants.DEFAULT_DATE_FORMAT.format(day));
        session.saveProfile(new UserProfile("1001", "28.6315", "77.2167"));
        if (empCode != null) {
            session.setEmpCode(empCode);
        }
        return session;
    }
}
