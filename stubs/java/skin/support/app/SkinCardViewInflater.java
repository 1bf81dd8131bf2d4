package skin.support.app;

// Stand-in for skin-support's SkinCardViewInflater (the library is not served): the CardView views'
// inflater, registered with the skin manager; the views themselves are AppCompat's.

public class SkinCardViewInflater implements SkinLayoutInflater {
}
