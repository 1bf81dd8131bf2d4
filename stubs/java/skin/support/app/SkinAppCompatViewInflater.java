package skin.support.app;

// Stand-in for skin-support's SkinAppCompatViewInflater (the library is not served): the AppCompat views'
// inflater, registered with the skin manager; the views themselves are AppCompat's.

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
}
