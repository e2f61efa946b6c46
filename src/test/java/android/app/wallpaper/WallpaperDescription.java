// Test classpath only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a method signature,
// so on SDK 35 WallpaperManager cannot load without it. Nothing calls it.
package android.app.wallpaper;

/**
 * Has no members; only the type's presence on the test classpath matters.
 */
public final class WallpaperDescription {
}
