/*
 * Wraps session, OAuth and app-update requests behind one shared object. Each request method
 * builds an Input from its arguments and hands it to Net.post together with an anonymous success
 * listener, then returns the resulting Request; the error listener is passed through untouched. On
 * success, the listener copies the response fields it needs into an entity from
 * com.dradenor.api.entity and passes that entity to the callback's onPicResult. When the response
 * itself is null, it passes null instead. Most phone-like arguments go through encryptPhoneNum
 * first, and one response field comes back through decryptString.
 */
package com.dradenor.api;

import android.content.Context;
import android.text.TextUtils;

import app.util.DeviceIdHelper;

import com.android.volley.Request;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.model.v1.Oauthregister;
import com.baidu.homework.common.net.model.v1.PlutoCheckAppUpdate;
import com.baidu.homework.common.net.model.v1.PlutoUpdateReport;
import com.baidu.homework.common.net.model.v1.SessionCheckPhoneStatus;
import com.baidu.homework.common.net.model.v1.SessionOauthBind;
import com.baidu.homework.common.net.model.v1.SessionOauthCheck;
import com.baidu.homework.common.net.model.v1.SessionReLogin;
import com.baidu.homework.common.net.model.v1.SessionSendPhoneToken;
import com.baidu.homework.common.net.model.v1.SessionTokenCheck;
import com.baidu.homework.common.net.model.v1.SessionTokenLogin;
import com.baidu.homework.common.net.model.v1.SessionTokenLoginGetToken;
import com.baidu.homework.common.net.model.v1.SessionUserAppealAbort;
import com.baidu.homework.common.net.model.v1.SessionUserAppealStatus;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneCheck;
import com.baidu.homework.common.net.model.v1.SessionUserPhoneSet;
import com.baidu.homework.common.net.model.v1.Sessionlogin;
import com.baidu.homework.common.net.model.v1.Sessionlogout;
import com.baidu.homework.common.net.model.v1.Sessionpasswordset;
import com.baidu.homework.common.net.model.v1.Sessionpasswordtoken;
import com.baidu.homework.common.net.model.v1.SetAccessToken;
import com.baidu.homework.common.net.model.v1.common.Sessionpasswordcheck;
import com.baidu.sapi2.social.config.Sex;
import com.dradenor.api.entity.CheckAppUpdateStatus;
import com.dradenor.api.entity.CheckOauthStatus;
import com.dradenor.api.entity.CheckPhoneStatus;
import com.dradenor.api.entity.CommonStatus;
import com.dradenor.api.entity.OauthregisterStatus;
import com.dradenor.api.entity.SetAccessTokenStatus;
import com.dradenor.api.entity.TokenCheckStatus;
import com.dradenor.api.entity.TokenLoginGetTokenStatus;
import com.dradenor.api.entity.TokenLoginStatus;
import com.dradenor.api.entity.UserAppealStatus;

import ixmerio.SearchResultCallback;

import searchcallback.SearchCallbackInterface;

/**
 * Holds no per-call state beyond the singleton reference, so one instance serves every caller.
 * Each callback must be a SearchResultCallback: every success listener casts to that type before
 * calling onPicResult, and any other non-null implementation would throw ClassCastException when a
 * response arrives.
 */
public class ApiCore {
    /**
     * Filled on the first getInstance call and kept in this static field afterwards; nothing here
     * clears it.
     */
    private static ApiCore mInstance;

    private ApiCore() {
    }

    /**
     * Creates the instance only while the field is still null, then returns the stored one, so
     * later calls get the same object.
     */
    public static ApiCore getInstance() {
        if (mInstance == null) {
            synchronized (ApiCore.class) {
                mInstance = new ApiCore();
            }
        }
        return mInstance;
    }

    /**
     * Posts an update check for the given vcname and updatetype. The listener copies nine response
     * fields into a CheckAppUpdateStatus: task id, name, type, md5, apk URL, force flag and the
     * three tip fields.
     */
    public Request checkAppUpdate(Context context, String vcname, int updatetype, final SearchCallbackInterface successListener, Net.ErrorListener errorListener) {
        PlutoCheckAppUpdate.Input param = PlutoCheckAppUpdate.Input.buildInput(vcname, updatetype);
        // Net.post sends the Input and calls this listener with the parsed PlutoCheckAppUpdate;
        // failures go to errorListener, which this class never wraps.
        return Net.post(context, param, new Net.SuccessListener<PlutoCheckAppUpdate>() {
            public void onResponse(PlutoCheckAppUpdate response) {
                // With a null listener the request is still sent and the Request still returned;
                // only delivery of the result is skipped.
                if (successListener != null) {
                    CheckAppUpdateStatus data = null;
                    // A null response produces a null entity, so onPicResult implementations must
                    // accept null.
                    if (response != null) {
                        data = new CheckAppUpdateStatus();
                        data.taskId = response.taskId;
                        data.vcname = response.vcname;
                        data.updateType = response.updateType;
                        data.md5 = response.md5;
                        data.apkUrl = response.apkUrl;
                        data.forceUp = response.forceUp;
                        data.tipContent = response.tipContent;
                        data.tipTitle = response.tipTitle;
                        data.tipUrl = response.tipUrl;
                    }
                    ((SearchResultCallback) successListener).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Sends the phone through encryptPhoneNum, then delivers a CheckPhoneStatus built from the
     * entry flag, the login type and the two antispam fields.
     */
    public Request checkPhoneStatus(Context context, String phone, final SearchCallbackInterface successListener, Net.ErrorListener errorListener) {
        SessionCheckPhoneStatus.Input param = SessionCheckPhoneStatus.Input.buildInput(encryptPhoneNum(phone));
        return Net.post(context, param, new Net.SuccessListener<SessionCheckPhoneStatus>() {
            public void onResponse(SessionCheckPhoneStatus response) {
                if (successListener != null) {
                    CheckPhoneStatus data = null;
                    if (response != null) {
                        data = new CheckPhoneStatus(response.showEntry, response.loginType, response.antispam.spamType, response.antispam.spamUrl);
                    }
                    ((SearchResultCallback) successListener).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Decodes the text's bytes with CustomBase64's decoder and rebuilds a String in the platform
     * default charset. Empty or null input, a null byte array, or any exception during decoding
     * all return the argument unchanged, so a caller cannot tell a failed decode from undecoded
     * text.
     */
    public String decryptString(String encrypt) {
        if (!TextUtils.isEmpty(encrypt)) {
            try {
                // getBytes uses the platform default charset, the same one new String uses below.
                byte[] bytes = CustomBase64.getDecoder().decode(encrypt.getBytes());
                if (bytes != null) {
                    return new String(bytes);
                }
            } catch (Exception e) {
                // The exception is only printed; control falls through to the final return of the
                // input.
                e.printStackTrace();
            }
        }
        return encrypt;
    }

    /**
     * Encodes the text's default-charset bytes with CustomBase64's encoder. Null or empty text is
     * returned as is, so null in gives null out.
     */
    public String encryptString(String text) {
        if (!TextUtils.isEmpty(text)) {
            String result = CustomBase64.getEncoder().encodeToString(text.getBytes());
            return result;
        }
        return text;
    }

    /**
     * Posts a logout. Nothing is copied from the response; a non-null response only yields an
     * empty CommonStatus.
     */
    public Request logout(Context context, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        Sessionlogout.Input param = Sessionlogout.Input.buildInput();
        return Net.post(context, param, new Net.SuccessListener<Sessionlogout>() {
            public void onResponse(Sessionlogout response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        // Both fields are empty strings; the object only tells the callback that a
                        // non-null response arrived.
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Registers through OAuth with the given tokens, profile data and sex, and only tel is passed
     * through encryptPhoneNum. The result carries zybuss, the password flag and the registered and
     * new-user flags.
     */
    public Request oauthregister(Context context, String openId, String accessToken, String refreshToken, String tel, String uname, String avatar, int oauthType, Sex sex, final SearchCallbackInterface successListener, Net.ErrorListener errorListener) {
        Oauthregister.Input param = Oauthregister.Input.buildInput(openId, accessToken, refreshToken, encryptPhoneNum(tel), uname, avatar, oauthType, sex);
        return Net.post(context, param, new Net.SuccessListener<Oauthregister>() {
            public void onResponse(Oauthregister response) {
                if (successListener != null) {
                    OauthregisterStatus data = null;
                    if (response != null) {
                        data = new OauthregisterStatus();
                        data.zybuss = response.zybuss;
                        data.passwordExist = response.passwordExist;
                        data.isRegistered = response.isRegistered;
                        data.isNewUser = response.isNewUser;
                    }
                    ((SearchResultCallback) successListener).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Checks a password for the phone after encoding it; any non-null response gives the callback
     * an empty CommonStatus.
     */
    public Request passwordCheck(Context context, String phone, String zybuss, String password, String type, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        Sessionpasswordcheck.Input param = Sessionpasswordcheck.Input.buildInput(encryptPhoneNum(phone), zybuss, password, type);
        return Net.post(context, param, new Net.SuccessListener<Sessionpasswordcheck>() {
            public void onResponse(Sessionpasswordcheck response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Here the zybuss argument is the one run through encryptPhoneNum, while phone is passed as
     * given. Because encryptPhoneNum only touches non-empty numeric values, a non-numeric zybuss
     * goes out unchanged.
     */
    public Request passwordSet(Context context, String zybuss, String loginType, String type, String phone, int phoneType, int isSet, String tag, String ouid, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        Sessionpasswordset.Input param = Sessionpasswordset.Input.buildInput(encryptPhoneNum(zybuss), loginType, type, phone, phoneType, isSet, tag, ouid);
        return Net.post(context, param, new Net.SuccessListener<Sessionpasswordset>() {
            public void onResponse(Sessionpasswordset response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * zybuss passes through encryptPhoneNum before the Input is built; success yields an empty
     * CommonStatus.
     */
    public Request passwordToken(Context context, String zybuss, int scopeType, String password, String type, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        Sessionpasswordtoken.Input param = Sessionpasswordtoken.Input.buildInput(encryptPhoneNum(zybuss), scopeType, password, type);
        return Net.post(context, param, new Net.SuccessListener<Sessionpasswordtoken>() {
            public void onResponse(Sessionpasswordtoken response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Needs no arguments besides the context and listeners. A non-null response yields a
     * CommonStatus holding the returned zybuss and an empty second field.
     */
    public Request reLogin(Context context, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionReLogin.Input param = SessionReLogin.Input.buildInput();
        return Net.post(context, param, new Net.SuccessListener<SessionReLogin>() {
            public void onResponse(SessionReLogin response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus(response.zybuss, "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Requests a phone token of the given type for the encoded phone; success yields an empty
     * CommonStatus.
     */
    public Request sendPhoneToken(Context context, String phone, int type, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionSendPhoneToken.Input param = SessionSendPhoneToken.Input.buildInput(encryptPhoneNum(phone), type);
        return Net.post(context, param, new Net.SuccessListener<SessionSendPhoneToken>() {
            public void onResponse(SessionSendPhoneToken response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * loginType is the argument sent through encryptPhoneNum; zybuss, password and type go in as
     * given.
     */
    public Request sessionLogin(Context context, String loginType, String zybuss, String password, String type, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        Sessionlogin.Input param = Sessionlogin.Input.buildInput(encryptPhoneNum(loginType), zybuss, password, type);
        return Net.post(context, param, new Net.SuccessListener<Sessionlogin>() {
            public void onResponse(Sessionlogin response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        // Unlike the other CommonStatus results here, this one fills both fields,
                        // with zybuss and ticket taken from the response.
                        data = new CommonStatus(response.zybuss, response.ticket);
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Binds an OAuth account using openid, the two tokens, uname and expiry; no argument is
     * encoded here.
     */
    public Request sessionOauthBind(Context context, String openid, String accessToken, String refreshToken, String uname, long expiresIn, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionOauthBind.Input param = SessionOauthBind.Input.buildInput(openid, accessToken, refreshToken, uname, expiresIn);
        return Net.post(context, param, new Net.SuccessListener<SessionOauthBind>() {
            public void onResponse(SessionOauthBind response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Asks for the OAuth bindings of ouid and wraps response.oauthList in a CheckOauthStatus.
     */
    public Request sessionOauthCheck(Context context, String ouid, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionOauthCheck.Input param = SessionOauthCheck.Input.buildInput(ouid);
        return Net.post(context, param, new Net.SuccessListener<SessionOauthCheck>() {
            public void onResponse(SessionOauthCheck response) {
                if (callback != null) {
                    CheckOauthStatus data = null;
                    if (response != null) {
                        data = new CheckOauthStatus(response.oauthList);
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Shortest setAccessToken overload. It fills sex and phone with "0" and delegates; the next
     * overload adds remember 0, so all three end in the version that builds the Input.
     */
    public Request setAccessToken(Context context, String openid, String accessToken, String refreshToken, String uname, long expiresIn, String avatar, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        // A call here equals the full version with sex "0", phone "0" and remember 0.
        return setAccessToken(context, openid, accessToken, refreshToken, uname, expiresIn, avatar, "0", "0", callback, errorListener);
    }

    /**
     * Encodes the phone, then returns a TokenCheckStatus with the response's time and veri values.
     */
    public Request tokenCheck(Context context, String phone, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionTokenCheck.Input param = SessionTokenCheck.Input.buildInput(encryptPhoneNum(phone));
        return Net.post(context, param, new Net.SuccessListener<SessionTokenCheck>() {
            public void onResponse(SessionTokenCheck response) {
                if (callback != null) {
                    TokenCheckStatus data = null;
                    if (response != null) {
                        data = new TokenCheckStatus();
                        data.time = response.time;
                        data.veri = response.veri;
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * zybuss goes through encryptPhoneNum while phone is passed as given; the result holds the
     * returned zybuss and new-user flag.
     */
    public Request tokenLogin(Context context, String zybuss, String phone, int scopeType, String password, String type, String codeVideo, String code, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionTokenLogin.Input param = SessionTokenLogin.Input.buildInput(encryptPhoneNum(zybuss), phone, scopeType, type, codeVideo, code);
        return Net.post(context, param, new Net.SuccessListener<SessionTokenLogin>() {
            public void onResponse(SessionTokenLogin response) {
                if (callback != null) {
                    TokenLoginStatus data = null;
                    if (response != null) {
                        data = new TokenLoginStatus();
                        data.zybuss = response.zybuss;
                        data.isNewUser = response.isNewUser;
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Delegates with scopeType fixed at 1, so callers of this overload always request that scope.
     */
    public Request tokenLoginGetToken(Context context, String phone, int phoneType, String agree, String type, String tag, SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        return tokenLoginGetToken(context, phone, phoneType, agree, 1, type, tag, callback, errorListener);
    }

    /**
     * Reports on an update identified by id and updatetype; success yields an empty CommonStatus.
     */
    public Request updateReport(Context context, long id, int updatetype, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        PlutoUpdateReport.Input param = PlutoUpdateReport.Input.buildInput(id, updatetype);
        return Net.post(context, param, new Net.SuccessListener<PlutoUpdateReport>() {
            public void onResponse(PlutoUpdateReport response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Sends an appeal abort with no inputs; success yields an empty CommonStatus.
     */
    public Request userAppealAbort(Context context, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionUserAppealAbort.Input param = SessionUserAppealAbort.Input.buildInput();
        return Net.post(context, param, new Net.SuccessListener<SessionUserAppealAbort>() {
            public void onResponse(SessionUserAppealAbort response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Wraps the returned appeal id, status and deny reason in a UserAppealStatus.
     */
    public Request userAppealStatus(Context context, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionUserAppealStatus.Input param = SessionUserAppealStatus.Input.buildInput();
        return Net.post(context, param, new Net.SuccessListener<SessionUserAppealStatus>() {
            public void onResponse(SessionUserAppealStatus response) {
                if (callback != null) {
                    UserAppealStatus data = null;
                    if (response != null) {
                        data = new UserAppealStatus();
                        data.appealId = response.appealId;
                        data.appealStatus = response.appealStatus;
                        data.denyReason = response.denyReason;
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Unlike the other phone methods, this one gives phone to buildInput directly, without
     * encryptPhoneNum.
     */
    public Request userPhoneCheck(Context context, String phone, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionUserPhoneCheck.Input param = SessionUserPhoneCheck.Input.buildInput(phone);
        return Net.post(context, param, new Net.SuccessListener<SessionUserPhoneCheck>() {
            public void onResponse(SessionUserPhoneCheck response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Sets the phone after encoding it, with zybuss and type passed as given; success yields an
     * empty CommonStatus.
     */
    public Request userPhoneSet(Context context, String phone, String zybuss, String type, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionUserPhoneSet.Input param = SessionUserPhoneSet.Input.buildInput(encryptPhoneNum(phone), zybuss, type);
        return Net.post(context, param, new Net.SuccessListener<SessionUserPhoneSet>() {
            public void onResponse(SessionUserPhoneSet response) {
                if (callback != null) {
                    CommonStatus data = null;
                    if (response != null) {
                        data = new CommonStatus("", "");
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Encodes number only when it is non-empty and DeviceIdHelper.isNumeric accepts it, and
     * otherwise returns it unchanged. Null and "" both come back as given without calling
     * isNumeric, because TextUtils.isEmpty is checked first.
     */
    private String encryptPhoneNum(String number) {
        if (!TextUtils.isEmpty(number) && DeviceIdHelper.isNumeric(number)) {
            String newNumber = encryptString(number);
            return newNumber;
        }
        return number;
    }

    /**
     * Middle overload: passes remember as 0 to the full version.
     */
    public Request setAccessToken(Context context, String openid, String accessToken, String refreshToken, String uname, long expiresIn, String avatar, String sex, String phone, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        return setAccessToken(context, openid, accessToken, refreshToken, uname, expiresIn, avatar, sex, phone, 0, callback, errorListener);
    }

    /**
     * Sends the encoded phone together with phoneType, agree, scopeType, type and tag; the result
     * carries the provider, token and show values from the response.
     */
    public Request tokenLoginGetToken(Context context, String phone, int phoneType, String agree, int scopeType, String type, String tag, SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SessionTokenLoginGetToken.Input param = SessionTokenLoginGetToken.Input.buildInput(encryptPhoneNum(phone), phoneType, agree, scopeType, type, tag);
        return Net.post(context, param, new Net.SuccessListener<SessionTokenLoginGetToken>() {
            public void onResponse(SessionTokenLoginGetToken response) {
                if (callback != null) {
                    TokenLoginGetTokenStatus data = null;
                    if (response != null) {
                        data = new TokenLoginGetTokenStatus(response.provider, response.token, response.show);
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }

    /**
     * Full setAccessToken. It builds the Input from every argument, none of them encoded, and maps
     * the response into a SetAccessTokenStatus.
     */
    public Request setAccessToken(Context context, String openid, String access_token, String refresh_token, String uname, long expires_in, String avatar, String sex, String phone, int remember, final SearchCallbackInterface callback, Net.ErrorListener errorListener) {
        SetAccessToken.Input param = SetAccessToken.Input.buildInput(openid, access_token, refresh_token, uname, expires_in, avatar, sex, phone, remember);
        return Net.post(context, param, new Net.SuccessListener<SetAccessToken>() {
            public void onResponse(SetAccessToken response) {
                if (callback != null) {
                    SetAccessTokenStatus data = null;
                    if (response != null) {
                        data = new SetAccessTokenStatus();
                        data.code = response.code;
                        data.zybuss = response.zybuss;
                        // The returned phone number goes through decryptString, which hands back
                        // the raw value when it is empty or cannot be decoded.
                        data.phoneNumber = decryptString(response.phoneNumber);
                        data.passwordExist = response.passwordExist;
                        data.skipBtn = response.skipBtn;
                        // userInfo is set on every non-null result, even when the response has
                        // none, so readers need not null-check it; in that case its fields stay at
                        // their defaults.
                        SetAccessTokenStatus.UserInfo userInfo = new SetAccessTokenStatus.UserInfo();
                        data.userInfo = userInfo;
                        if (response.userInfo != null) {
                            // The four user fields are copied one by one only when the response
                            // supplies user info.
                            userInfo.avatar = response.userInfo.avatar;
                            userInfo.uname = response.userInfo.uname;
                            userInfo.sex = response.userInfo.sex;
                            userInfo.ouid = response.userInfo.ouid;
                        }
                    }
                    ((SearchResultCallback) callback).onPicResult(data);
                }
            }
        }, errorListener);
    }
}
