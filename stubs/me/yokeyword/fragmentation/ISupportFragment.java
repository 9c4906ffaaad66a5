// Stand-in for Fragmentation (YoKeyword): a fragment told when the user can see it.
package me.yokeyword.fragmentation;

public interface ISupportFragment {

    void onSupportVisible();

    void onSupportInvisible();
}
