// Stand-in for androidx.compose.ui.unit.LayoutDirection under a made-up package.
package density;

public enum LayoutDirection {
    Ltr, Rtl
}
