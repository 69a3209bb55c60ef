// Stands in for com.facebook.internal.CallbackManagerImpl of the Facebook SDK, which no registry here
// serves. No Facebook sign-in service is behind it, so no request of it is ever pending and no
// activity result is taken as its own.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public final class CallbackManagerImpl implements CallbackManager {

    /** The SDK's default base of its request codes. */
    private static final int REQUEST_CODE_BASE = 0xface;

    /** The request codes of the SDK's activities, as offsets from its base. */
    public enum RequestCodeOffset {
        Login(0);

        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return REQUEST_CODE_BASE + offset;
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
