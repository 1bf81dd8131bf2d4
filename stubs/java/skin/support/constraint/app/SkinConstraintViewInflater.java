package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

// Stand-in for skin-support's SkinConstraintViewInflater (the library is not served): the ConstraintLayout views'
// inflater, registered with the skin manager; the views themselves are AppCompat's.

public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
