/*
 * Fragment base that runs subclass view lookup and then listener setup once the activity is
 * created.
 */
package com.velmera.seller.emchat;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class EaseBaseFragment extends Fragment {

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Views are found first so that setUpView can attach listeners to them.
    initView();
    setUpView();
  }

  /**
   * find view by id
   */
  protected abstract void initView();

  /**
   * add listener
   */
  protected abstract void setUpView();
}
