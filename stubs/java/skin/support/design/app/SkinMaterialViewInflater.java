package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

// Stand-in for skin-support's SkinMaterialViewInflater (the library is not served): the Material views'
// inflater, registered with the skin manager; the views themselves are AppCompat's.

public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
