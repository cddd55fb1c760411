// Stand-in for ShareSDK: cn.sharesdk.framework.PlatformActionListener.
package cn.sharesdk.framework;

/**
 * Share result listener. The callers only pass it along (always null), so it has no members here.
 */
public interface PlatformActionListener {
}
