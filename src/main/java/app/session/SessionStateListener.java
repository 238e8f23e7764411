/*
 * Forwards session state changes to a SessionManager: START calls start, FINISH calls finish, and
 * any other state is ignored.
 */
package app.session;

import com.instabug.library.model.session.SessionState;

import events.Observer;

public final class SessionStateListener implements Observer {

    public final SessionManager manager;

    public SessionStateListener(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateChanged(Object  it) {
        // The cast throws ClassCastException if the observed value isn't a SessionState.
        SessionState eventState = ((SessionState) it);

        if (eventState  == SessionState.START) {
            manager.start();
        } else if (eventState  == SessionState.FINISH){
            manager.finish();
        }
    }
}
