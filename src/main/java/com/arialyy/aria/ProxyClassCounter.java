/*
 * Maps a task kind to a set of fully qualified class names, filled once in the constructor and
 * then only read through the getters. Only the "download" key is ever put, so getDownloadCounter
 * returns that three-name set and the other three getters return null.
 */
package com.arialyy.aria;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ProxyClassCounter {

  private Map<String, Set<String>> typeMapping;

  public ProxyClassCounter() {
    this.typeMapping = new HashMap<>();
    Set<String> value = new HashSet<>();
    value.add("com.quaberio.kjjl.view.activity.LearnDownloadActivity");
    value.add("com.quaberio.kjjl.view.fragment.DownloadingFragment");
    value.add("com.quaberio.kjjl.view.activity.MainActivity");
    typeMapping.put("download", value);

  }

  public final Set<String> getDownloadCounter() {
    return typeMapping.get("download");
  }

  public final Set<String> getUploadCounter() {
    return typeMapping.get("upload");
  }

  public final Set<String> getDownloadGroupCounter() {
    return typeMapping.get("downloadGroup");
  }

  public final Set<String> getDownloadGroupSubCounter() {
    return typeMapping.get("downloadGroupSub");
  }
}
