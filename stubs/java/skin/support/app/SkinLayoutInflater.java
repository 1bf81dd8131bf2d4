package skin.support.app;

// Stand-in for skin-support's SkinLayoutInflater (the library is not served): the kind of view
// inflater the skin manager is given. Views are created by AppCompat as usual.

public interface SkinLayoutInflater {
}
