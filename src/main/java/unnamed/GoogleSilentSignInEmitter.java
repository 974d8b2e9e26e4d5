package unnamed;

import android.accounts.Account;
import android.content.Context;

import app.auth.api.ApiManager;
import app.auth.api.KakaoSessionCallback;
import app.auth.api.SignInResultListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.SignInCommon;
import com.google.android.gms.auth.api.signin.internal.SilentSignInMethod;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.OptionalPendingResultImpl;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.util.DefaultClock;
import com.kakao.auth.Session;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import support.util.StaticUtils;

/**
 * Feeds a Single with a sign-in result; kind 0 uses Google silent sign-in, kind 1 opens the Kakao
 * session.
 */
public final class GoogleSilentSignInEmitter<T> implements SingleOnSubscribe<Boolean> {
  public final int kind;
  public final Object owner;

  public GoogleSilentSignInEmitter(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override public final void subscribe(SingleEmitter<Boolean> emitter) {
    switch (this.kind) {
      case 0: {
        if (emitter == null) {
          Intrinsics.throwParameterIsNullException("emitter");
          throw null;
        }
        GoogleSignInClient signInClient = (GoogleSignInClient) this.owner;
        GoogleApiClient apiClient = signInClient.apiClient;
        Context context = signInClient.context;
        GoogleSignInOptions signInOptions = signInClient.apiOptions;
        // Implementation 3 skips the network silent sign-in and reports status 4 straight away
        // when no saved result qualifies.
        boolean forceInclude = signInClient.getImplementation() == 3;
        SignInCommon.LOGGER.d("silentSignIn()");
        SignInCommon.LOGGER.d("getEligibleSavedSignInResult()");
        // Saved options are reused only when the account matches, no server auth code is wanted,
        // the id-token needs match, and the saved scopes cover all requested ones.
        StaticUtils.checkNotNull(signInOptions);
        GoogleSignInOptions savedOptions = Storage.getInstance(context).getSavedDefaultGoogleSignInOptions();
        GoogleSignInResult result = null;
        if (savedOptions != null) {
          Account savedAccount = savedOptions.account;
          Account requestedAccount = signInOptions.account;
          if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !signInOptions.serverAuthCodeRequested
              && (!signInOptions.idTokenRequested || savedOptions.idTokenRequested && signInOptions.serverClientId.equals(savedOptions.serverClientId))
              && new HashSet<>(savedOptions.getScopes()).containsAll(new HashSet<>(signInOptions.getScopes()))) {
            GoogleSignInAccount currentAcct = Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
            // the saved account is only used while it is more than five minutes away from expiring
            if (currentAcct != null
                && ((DefaultClock) GoogleSignInAccount.clock).currentTimeMillis() / 1000L < currentAcct.expirationTimeSecs - 300L) {
              result = new GoogleSignInResult(currentAcct, Status.RESULT_SUCCESS);
            }
          }
        }
        // Order of preference: a reusable saved result, then the immediate status 4 failure, then
        // a queued silent sign-in.
        OptionalPendingResult pendingResult;
        if (result != null) {
          SignInCommon.LOGGER.d("Eligible saved sign in result found");
          pendingResult = StaticUtils.immediatePendingResult(result, apiClient);
        } else if (forceInclude) {
          pendingResult = StaticUtils.immediatePendingResult(new GoogleSignInResult(null, new Status(4)), apiClient);
        } else {
          SignInCommon.LOGGER.d("trySilentSignIn()");
          BaseImplementation.ApiMethodImpl silentSignIn = apiClient.enqueue(new SilentSignInMethod(apiClient, context, signInOptions));
          pendingResult = new OptionalPendingResultImpl<>(silentSignIn);
        }
        // The emitter is completed through the listener once the task finishes, whichever path
        // produced the result.
        PendingResultUtil.toTask(pendingResult, GoogleSignInClient.RESULT_CONVERTER).addOnCompleteListener(new SignInResultListener(emitter));
        return;
      }
      case 1: {
        if (emitter == null) {
          Intrinsics.throwParameterIsNullException("emitter");
          throw null;
        }
        ApiManager manager = (ApiManager) this.owner;
        // The callback is stored on the manager before it is registered so the same instance can
        // be looked up and removed later.
        ApiManager.setSessionCallback(manager, new KakaoSessionCallback(emitter));
        Session session = Session.getCurrentSession();
        session.addCallback(ApiManager.getSessionCallback(manager));
        // Opens the session only if a cached token allows it; the outcome reaches the emitter
        // through the callback.
        session.checkAndImplicitOpen();
        return;
      }
      default:
        throw null;
    }
  }
}
