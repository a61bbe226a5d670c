/*
 * Lists each error the vCloud layer can report, pairing an int code with a message template.
 * VCloudManagerException carries one of these, and V2P_Export returns its code. The high byte
 * identifies the family: 0xE1 for errors raised by the manager itself, 0xE2 for SDK failures, 0xC0
 * for other exceptions, and 0 for success.
 */
package com.ca.arcflash.ha.vcloudmanager;

/*
 *  error codes are a category mask (common, vCloud SDK or vCloud Manager)
 *  combined with an error index in the low bits
 */
public enum VCloudManagerError {

    /**
     * The two %s templates are filled by VCloudManagerException with the wrapped exception's
     * message. Other messages have no placeholder, so String.format ignores any extra arguments.
     */
    COMMON_EXCEPTION(                0xC0000000, "caught common exception (%s)"),
    SDK_EXCEPTION(                   0xE2000000, "caught vcloud sdk exception (%s)"),

    SUCCEEDED(                       0x00000000, "succeeded"),
    ACCESS_DENIED(                   0xE2000001, "Access denied"),
    INVALID_USERNAME_FORMAT(         0xE2000002, "Invalid user name format"),
    CONNECTION_FAILED(               0xE2000003, "Connection failed"),

    NOT_CONNECTED(                   0xE1000001, "not connected"),
    INVALID_PARAMETER(               0xE1000002, "invalid parameter"),

    NO_SUCH_ORG(                     0xE1000003, "No such Organization"),
    NO_SUCH_VDC(                     0xE1000004, "No such VDC"),
    NO_SUCH_VAPP(                    0xE1000005, "No such VApp"),
    NO_SUCH_VCENTER(                 0xE1000006, "No such vCenter"),
    NO_SUCH_VDCSTORAGEPROFILE(       0xE1000007, "No such VDC storage policy"),
    NO_SUCH_PROVIDERVDCSTORAGEPROFILE(0xE1000008, "No such provider VDC storage policy"),
    SESSION_PATH_IS_NOT_SET(         0xE1000009, "Session path is not set"),
    SESSION_PATH_IS_NOT_ACCESSIBLE(  0xE100000A, "Session path is not accessible"),
    NO_SUCH_VM(                      0xE100000B, "No such VM");

    /**
     * These category masks match the high bits of the codes above.
     */
    private static final int MASK_VCLOUD_MANAGER = 0xE1000000;
    private static final int MASK_VCLOUD_SDK = 0xE2000000;
    private static final int MASK_COMMON = 0xC0000000;

    private Integer errorCode;
    private String errorString;

    private VCloudManagerError(Integer errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    @Override
    public String toString() {
        // NO_SUCH_VM prints as "No such VM [Error Code = 0xE100000B]"; %08X keeps all eight hex
        // digits, so SUCCEEDED shows 0x00000000.
        return String.format("%s [Error Code = 0x%08X]", this.errorString, this.errorCode);
    }

    /**
     * Unboxes the stored Integer; codes above 0x7FFFFFFF come out negative, so INVALID_PARAMETER,
     * 0xE1000002, is -520093694.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
