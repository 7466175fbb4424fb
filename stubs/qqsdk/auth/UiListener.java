// Stand-in for QQ connect's IUiListener (the open SDK's result callback), a closed SDK class.
package qqsdk.auth;

public interface UiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
