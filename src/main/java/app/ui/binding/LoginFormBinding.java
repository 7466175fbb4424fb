/*
 * Base type for a two-field form dialog. It holds two buttons, two EditTexts, and the @Bindable
 * username and password values that the subclass's setters store and push into the EditTexts. The
 * constructor stores submitButton as dbeSure, passwordInput as dbeEditTitle, accountInput as
 * dbeEditUrl and clearButton as dbeCancel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFormBinding extends ViewDataBinding {
  public static final int DEFAULT_STATE;

  @NonNull
  public final Button dbeSure;

  @NonNull
  public final EditText dbeEditTitle;

  @NonNull
  public final EditText dbeEditUrl;

  @NonNull
  public final Button dbeCancel;

  @Bindable
  public String username;

  @Bindable
  public String password;

  static {
    DEFAULT_STATE = 0;
  }

  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText passwordInput, EditText accountInput, Button clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dbeSure = submitButton;
    this.dbeEditTitle = passwordInput;
    this.dbeEditUrl = accountInput;
    this.dbeCancel = clearButton;
  }

  public abstract void setUsername(@Nullable String username);

  public abstract void setPassword(@Nullable String password);

  @androidx.annotation.NonNull
  public static LoginFormBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates without a parent and unattached, using the default binding component, and casts the
    // result to this type.
    return (LoginFormBinding) inflateInternal(inflater, com.mivarex.browser.R.layout.dialog_bookmark_editor, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
