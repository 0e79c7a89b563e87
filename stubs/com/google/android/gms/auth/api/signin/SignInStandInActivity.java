// Stand-in for Google's sign-in screen (play-services-auth's SignInHubActivity and the Play services account
// chooser behind it), which cannot run here: the manifest names this activity for the hub, and it signs in one
// plain account at once and hands it back as the library's sign-in result, with an id token of its own.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Collections;
import java.util.UUID;

public class SignInStandInActivity extends Activity {

    /** The phone's Google account that the sign-in picks. */
    public static final String EMAIL = "pupil@gmail.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the account written as the library parcels it, since it has no public way to make one with a token
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, String.valueOf(EMAIL.hashCode()), false);
        SafeParcelWriter.writeString(parcel, 3, UUID.randomUUID().toString(), false);
        SafeParcelWriter.writeString(parcel, 4, EMAIL, false);
        SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600);
        SafeParcelWriter.writeString(parcel, 9, EMAIL, false);
        SafeParcelWriter.writeTypedList(parcel, 10, Collections.<Scope>emptyList(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        GoogleSignInAccount account = GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        setResult(RESULT_OK, new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account));
        finish();
    }
}
