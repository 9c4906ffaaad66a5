// Stand-in for TUIKit's BaseInputFragment: base of the fragments an input area can show.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.support.v4.app.Fragment;

public class BaseInputFragment extends Fragment {
}
