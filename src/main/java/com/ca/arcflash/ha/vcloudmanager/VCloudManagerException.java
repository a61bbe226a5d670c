/*
 * Carries one VCloudManagerError plus a message built from its template, optionally wrapping the
 * original cause. generate converts any exception into this type, so callers handle a single kind.
 */
package com.ca.arcflash.ha.vcloudmanager;

import com.vmware.vcloud.sdk.VCloudException;

public class VCloudManagerException extends Exception {

    private static final long serialVersionUID = 5074174255892795775L;
    private VCloudManagerError error;

    public VCloudManagerException(VCloudManagerError error, Object... paramVarArgs) {
        // The error's toString output is itself the format string, so SDK_EXCEPTION with argument
        // "timeout" gives "caught vcloud sdk exception (timeout) [Error Code = 0xE2000000]".
        super(String.format(error.toString(), paramVarArgs));
        this.error = error;
    }

    public VCloudManagerException(Throwable throwable, VCloudManagerError error,
        Object... paramVarArgs) {
        super(String.format(error.toString(), paramVarArgs), throwable);
        this.error = error;
    }

    public VCloudManagerError getError() {
        return error;
    }

    public static VCloudManagerException generate(Exception e) {

        // An existing instance is returned as is, keeping its error. A VCloudException becomes
        // SDK_EXCEPTION with the original as cause, which is the cause V2P_Export.createVApp and
        // importVM check for to report a message.
        if (e instanceof VCloudManagerException) {
            return (VCloudManagerException) e;
        }
        else if (e instanceof VCloudException) {
            return new VCloudManagerException(e, VCloudManagerError.SDK_EXCEPTION, e.getMessage());
        }
        else {
            return new VCloudManagerException(e, VCloudManagerError.COMMON_EXCEPTION,
                                              e.getMessage());
        }
    }

}
