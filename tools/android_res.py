#!/usr/bin/env python3
"""Build step for the Android parts Maven does not know: called by pom.xml in generate-sources.

Copies src/main/java, less the files named after the first three arguments, to target/main-src.
Puts the classes of every unpacked AAR (classes.jar and libs/*.jar) into target/classes, copies
each AAR's res/ with the two normalisations Debian's aapt 1 needs, links all of them with
src/main/res into R classes for the app and every library package and into the resources apk
that Robolectric loads, and writes BuildConfig and com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target, android_jar, excluded = sys.argv[1], sys.argv[2], sys.argv[3], set(sys.argv[4:])
# The sources that are built: src/main/java less the files the pom keeps out of the build.
staged = os.path.join(target, "main-src")
shutil.rmtree(staged, ignore_errors=True)
excluded |= set(os.environ.get("EXCLUDE", "").split())  # more, for a local build of a part
shutil.copytree(os.path.join(base, "src", "main", "java"), staged,
                ignore=lambda d, names: [n for n in names if os.path.relpath(os.path.join(d, n), os.path.join(base, "src", "main", "java")) in excluded])
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "android")
res_out = os.path.join(target, "aar-res")
for d in (gen, res_out):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(classes, exist_ok=True)

res_dirs, packages = [], []
for aar_file in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    aar = os.path.join(target, "aar-unpacked", os.path.basename(aar_file)[:-4])
    with zipfile.ZipFile(aar_file) as z:
        z.extractall(aar)
    for jar in [os.path.join(aar, "classes.jar")] + glob.glob(os.path.join(aar, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    manifest = os.path.join(aar, "AndroidManifest.xml")
    res = os.path.join(aar, "res")
    if not os.path.exists(manifest) or not os.path.isdir(res) or not os.listdir(res):
        continue
    packages.append(re.search(r'package="([^"]+)"', open(manifest).read()).group(1))
    out = os.path.join(res_out, os.path.basename(aar))
    shutil.copytree(res, out)
    res_dirs.append(out)
    for f in glob.glob(os.path.join(out, "*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        # aapt 1 takes no format on a redeclared android: attr
        new = re.sub(r'<attr format="[^"]+" (name="android:[^"]+")', r"<attr \1", text)
        new = re.sub(r'(<attr name="android:[^"]+") format="[^"]+"', r"\1", new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        if "/layout" in f:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)

app_package = "app.start.vpn.russia"
for package in [app_package] + packages:
    os.makedirs(os.path.join(gen, *package.split(".")), exist_ok=True)
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
                "-S", os.path.join(base, "src/main/res"), *sum((["-S", d] for d in res_dirs), []),
                "--extra-packages", ":".join(p for p in dict.fromkeys(packages) if p != app_package),
                "-I", android_jar, "-J", gen, "-F", os.path.join(target, "resources.ap_")], check=True)

with open(os.path.join(gen, *app_package.split("."), "BuildConfig.java"), "w") as f:
    f.write(f"""package {app_package};

public final class BuildConfig {{
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "{app_package}";
  public static final int VERSION_CODE = 77;
  public static final String VERSION_NAME = "1.5.4(ru)";
}}
""")
config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={target}/resources.ap_\n"
            f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
            f"android_custom_package={app_package}\n")
