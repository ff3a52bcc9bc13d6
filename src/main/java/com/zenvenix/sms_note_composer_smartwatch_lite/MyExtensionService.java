package com.zenvenix.sms_note_composer_smartwatch_lite;

import com.sonyericsson.extras.liveware.extension.util.b_2;

/**
 * Your extension's background service: it provides the registration
 * information and creates a control for each host application.
 */
public class MyExtensionService extends b_2 {

    public MyExtensionService() {
        // Extension key passed to the base service.
        super("com.zenvenix.sms_note_composer_smartwatch.key");
    }

    @Override
    protected com.sonyericsson.extras.liveware.extension.util.c.j a() {
        // A new ExtensionRegistration is built on every call.
        return new ExtensionRegistration(this);
    }

    @Override
    public com.sonyericsson.extras.liveware.extension.util.a.a a(String id) {
        // Controls exist only for ids that pass this check. Any other id throws rather than
        // returning null.
        if (com.sonyericsson.extras.liveware.extension.util.c.b.a(this, id)) {
            return new ExtensionControl(this, id);
        }

        throw new IllegalArgumentException("No control for: " + id);
    }
    
    @Override
    protected boolean b() {
        // Ce service n'est pas exécuté au premier plan
    	return(false);
    }
}
