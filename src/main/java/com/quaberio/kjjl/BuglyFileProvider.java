/*
 * Declares a FileProvider subclass that adds nothing to the inherited behaviour.
 */
package com.quaberio.kjjl;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
