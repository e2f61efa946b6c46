// Stand-in for ShareSDK's share platform (cn.sharesdk.framework.Platform), which cannot be had: the
// share sheet stand-in has no platforms, so callbacks get null.
package cn.sharesdk.framework;

public class Platform {
}
