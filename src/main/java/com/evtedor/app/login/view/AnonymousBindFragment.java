/*
 * Runs the binding in steps kept in status: a code request for the trimmed e-mail moves the form
 * to code-sent and shows the code fields; the code, password and confirmation then go to register,
 * the returned account is signed in through the account service, and only then does the status
 * turn bound. Each status change goes to the listener, and the first status comes from the
 * arguments. Both requests are held in one CompositeDisposable that is cleared when the view goes.
 * No presenter is used; the fragment calls the login service itself.
 */
package com.evtedor.app.login.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtedor.app.contract.AccountService;
import com.evtedor.app.contract.NetService;
import com.evtedor.app.contract.login.bean.AnonymousSendCodeParams;
import com.evtedor.app.contract.login.bean.RegisterParams;
import com.evtedor.app.facade.fragmentation.BaseFragmentationMvpFragment;
import com.evtedor.app.facade.login.LoginRequestService;
import com.evtedor.app.facade.mvp.MvpPresenter;
import com.evtedor.app.facade.net.consumer.NetErrorConsumer;
import com.evtedor.app.facade.net.transformer.NetDataTransformer;
import com.evtedor.app.login.R;
import com.evtedor.app.util.Log;
import com.evtedor.app.widgets.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds the guest account to an e-mail address: the address gets a code, then the code and a new
 * password complete the binding and the bound account becomes the signed-in one.
 */
public class AnonymousBindFragment extends BaseFragmentationMvpFragment implements AnonymousBindView {

    private static final String TAG = "AnonymousBindFragment";
    private static final String KEY_INIT_STATUS = "init_status";
    private static final String KEY_CLOSE_ON_BOUND = "close_on_bound";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LoginStatusListener loginStatusListener;
    /**
     * The last status given to setStatus, kept so a listener set later can be told it at once.
     */
    private int status;
    private EditText emailEt;
    private EditText codeEt;
    private EditText passwordEt;
    private EditText confirmEt;
    private View codeGroup;

    /**
     * Start status and close-on-bound go into the arguments, so they come back when the fragment
     * is recreated.
     */
    public static AnonymousBindFragment newInstance(int initStatus, boolean closeOnBound) {
        Bundle args = new Bundle();
        args.putInt(KEY_INIT_STATUS, initStatus);
        args.putBoolean(KEY_CLOSE_ON_BOUND, closeOnBound);
        AnonymousBindFragment fragment = new AnonymousBindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLoginStatusListener(LoginStatusListener listener) {
        loginStatusListener = listener;
        // A listener set before the view exists is told the status by setStatus from onViewCreated
        // instead; one set afterwards is told the current status right away.
        if (listener != null && getView() != null) {
            listener.onStatusChanged(status);
        }
    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_anonymous_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailEt = view.findViewById(R.id.et_email);
        codeEt = view.findViewById(R.id.et_code);
        passwordEt = view.findViewById(R.id.et_password);
        confirmEt = view.findViewById(R.id.et_confirm);
        codeGroup = view.findViewById(R.id.ll_code_group);
        view.findViewById(R.id.btn_send_code).setOnClickListener(v -> sendCode());
        view.findViewById(R.id.btn_bind).setOnClickListener(v -> bind());
        // Without arguments, or without the key, the form starts at the e-mail step.
        setStatus(getArguments() == null ? STATUS_EMAIL : getArguments().getInt(KEY_INIT_STATUS, STATUS_EMAIL));
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        // Only code-sent shows the code group; every other status, bound included, hides it.
        codeGroup.setVisibility(status == STATUS_CODE_SENT ? View.VISIBLE : View.GONE);
        if (loginStatusListener != null) {
            loginStatusListener.onStatusChanged(status);
        }
    }

    private LoginRequestService loginRequestService() {
        return getService(NetService.class).createApi(LoginRequestService.class);
    }

    private void sendCode() {
        String email = emailEt.getText().toString().trim();
        // A blank address after trimming stops here with a toast and no request.
        if (TextUtils.isEmpty(email)) {
            Toast.showFailureText(getContext(), getString(R.string.MubuNative_Login_EnterEmail));
            return;
        }
        AnonymousSendCodeParams params = new AnonymousSendCodeParams();
        params.setEmail(email);
        // The reply is unwrapped by NetDataTransformer and handled on the main thread; only
        // success moves to code-sent, and the error handler here only logs, so the status stays as
        // it was.
        disposables.add(loginRequestService().sendAuthCodeDirectly(params)
                .compose(new NetDataTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> setStatus(STATUS_CODE_SENT), new NetErrorConsumer() {
                    @Override
                    public void acceptError(Throwable throwable) {
                        Log.e(TAG, "sendCode()... error", throwable);
                    }
                }));
    }

    private void bind() {
        // Nothing is checked locally here: empty fields go to the server as they are. Passwords
        // are not trimmed, so spaces count.
        RegisterParams params = new RegisterParams();
        params.email = emailEt.getText().toString().trim();
        params.code = codeEt.getText().toString().trim();
        params.password = passwordEt.getText().toString();
        params.confirm = confirmEt.getText().toString();
        // The registered account is signed in before onBound runs, so bound is reached only when
        // both steps succeed; a failure in either goes to the error handler, which only logs.
        disposables.add(loginRequestService().anonymousRegister(params)
                .compose(new NetDataTransformer<>())
                .flatMap(account -> getService(AccountService.class).userLoginFlowable(account))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> onBound(), new NetErrorConsumer() {
                    @Override
                    public void acceptError(Throwable throwable) {
                        Log.e(TAG, "bind()... error", throwable);
                    }
                }));
    }

    private void onBound() {
        setStatus(STATUS_BOUND);
        Toast.showSuccessText(getContext(), getString(R.string.MubuNative_Login_BindSuccess));
        // Leaves through the back action only when the arguments asked for it and the fragment
        // still has an activity.
        if (getArguments() != null && getArguments().getBoolean(KEY_CLOSE_ON_BOUND) && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, so the container stays usable if the view is created again, while
        // replies still pending are dropped.
        disposables.clear();
    }
}
