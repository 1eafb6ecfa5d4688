#!/usr/bin/env python3
"""Build step: unpacks the classes (and resources) of the AAR dependencies that
maven-dependency-plugin copied to target/aars, since Maven can't put AARs on a class path.
classes.jar of each AAR goes into target/classes (test-scope AARs into target/test-classes);
its res/ folder and R.txt go to target/aar-res/<name>/ for aapt."""
import io, os, sys, zipfile

target = sys.argv[1]
test_only = ("androidx.test",)
src = os.path.join(target, "aars")
for name in sorted(os.listdir(src)):
    if not name.endswith(".aar"):
        continue
    base = name[:-4]
    dest = os.path.join(target, "test-classes" if base.startswith(test_only) else "classes")
    with zipfile.ZipFile(os.path.join(src, name)) as aar:
        entries = aar.namelist()
        if "classes.jar" in entries:
            with zipfile.ZipFile(io.BytesIO(aar.read("classes.jar"))) as jar:
                for e in jar.namelist():
                    if e.endswith(".class"):
                        jar.extract(e, dest)
        res = [e for e in entries if e.startswith("res/") or e == "R.txt" or e == "AndroidManifest.xml"]
        for e in res:
            aar.extract(e, os.path.join(target, "aar-res", base))
