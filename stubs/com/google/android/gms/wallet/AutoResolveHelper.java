// Stand-in for Google Pay's AutoResolveHelper (play-services-wallet, not served): Google Pay is
// unavailable: its tasks have already failed, so there is nothing to resolve and no result comes back.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }

    /**
     * Empty here; Google Pay's version reports the task's outcome to onActivityResult with
     * requestCode.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}
