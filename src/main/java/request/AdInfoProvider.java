/*
 * Carries the Bundle of one ad request, returned as the same object it was given.
 */
package request;

import android.os.Bundle;

/**
 * The data of one ad request.
 */
public final class AdInfoProvider {

    private final Bundle requestData;

    public AdInfoProvider(Bundle requestData) {
        this.requestData = requestData;
    }

    public Bundle getRequestData() {
        return requestData;
    }

}
