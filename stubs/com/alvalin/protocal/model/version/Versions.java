// Stand-in for the watch's protocol library: the watch's version answer (the plug-in only waits for
// it).
package com.alvalin.protocal.model.version;

public class Versions {
}
