/* Stands in for strongSwan's native bridge (libandroidbridge): empty, so System.loadLibrary finds it. */
