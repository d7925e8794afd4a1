package com.briratia.bata;

import com.briratia.bata.model.UserProfile;
import com.briratia.bata.utils.Constants;
import com.briratia.bata.utils.SessionManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import localserver.LocalServer;

/** Stores a sign-in as LoginActivity2 stores it, with a token the server has issued. */
final class StoredLogin {

    private StoredLogin() {
    }

    /** promoter1 of shop 1001; the employee code as EmpCodeActivity stores it: a code, "" for No, or null when not yet asked. */
    static SessionManager save(LocalServer server, Date day, String empCode) {
        return save(server, "promoter1", "pass123", "1001", day, empCode);
    }

    static SessionManager save(LocalServer server, String user, String password, String shop, Date day, String empCode) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        server.state.accessTokens.add("token-" + user);
        session.saveAccessTokenDetails("token-" + user, "bearer", "refresh");
        session.createLoginSession(user, password);
        session.saveLoginDate(Constants.DEFAULT_DATE_FORMAT.format(day));
        session.saveProfile(new UserProfile(shop, "28.6315", "77.2167"));
        if (empCode != null) {
            session.setEmpCode(empCode);
        }
        return session;
    }
}
