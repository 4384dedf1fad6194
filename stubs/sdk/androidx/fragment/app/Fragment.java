package androidx.fragment.app;

/**
 * Stand-in for androidx's Fragment, for the compiler only: libGDX's AndroidFragmentApplication
 * extends it and MainActivity implements that class's nested Callbacks. androidx is not on Maven
 * Central, and nothing loads this class at run time.
 */
public class Fragment {
}
