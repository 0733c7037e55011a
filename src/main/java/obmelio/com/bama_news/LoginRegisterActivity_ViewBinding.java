/*
 * Wires LoginRegisterActivity's @BindView fields and @OnClick methods by view id, the way
 * ButterKnife.bind does, and unbind undoes the wiring. The constructor looks up each view below
 * the given root. A missing id or a wrong type throws with the quoted field description. Clicks go
 * through DebouncingOnClickListener, which drops rapid repeated clicks before calling the
 * activity's handler.
 */
package obmelio.com.bama_news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginRegisterActivity_ViewBinding implements Unbinder {
  private LoginRegisterActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View doneView;
  private View verifyView;
  private View sendCodeAgainView;

  @UiThread
  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.inputText = Utils.findRequiredViewAsType(source, R.id.text_inputNumber, "field 'inputText'", EditText.class);
    target.input_verify = Utils.findRequiredViewAsType(source, R.id.text_verify_code, "field 'input_verify'", TextView.class);
    // The description names both the field and the method, and it appears in the exception if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'bt_done' and method 'doneBt_click'");
    target.bt_done = Utils.castView(view, R.id.bt_done, "field 'bt_done'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneBt_click();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_verify, "field 'bt_verify' and method 'bt_verify_click'");
    target.bt_verify = Utils.castView(view, R.id.bt_verify, "field 'bt_verify'", Button.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_verify_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_didnt_get_code, "field 'text_send_code_again' and method 'text_send_code_again_click'");
    target.text_send_code_again = Utils.castView(view, R.id.text_didnt_get_code, "field 'text_send_code_again'", TextView.class);
    sendCodeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_send_code_again_click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;
    target.input_verify = null;
    target.bt_done = null;
    target.container = null;
    target.bt_verify = null;
    target.text_send_code_again = null;

    // Removing the listeners drops their references to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    sendCodeAgainView.setOnClickListener(null);
    sendCodeAgainView = null;
  }
}
