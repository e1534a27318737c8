#!/usr/bin/env python3
"""Packages src/main/res with every AAR's res/ into target/app.ap_ (read by Robolectric), writes each
AAR's R class with the symbols of its R.txt and the ids of that package, and puts the AARs'
classes.jar on the class path (target/classes). The app's R and androidx.recyclerview's R are given
in src/main/java, so theirs are not written."""
import glob, os, re, subprocess, zipfile

GIVEN = {"androidx.recyclerview"}
gen, out = "target/generated-sources/aapt", "target/classes"
os.makedirs(out, exist_ok=True)
os.makedirs("target/aapt-r", exist_ok=True)
res, libs = [], []
for aar in sorted(glob.glob("target/aars/*.aar")):
    d = aar[:-4]
    with zipfile.ZipFile(aar) as z:
        z.extractall(d, [n for n in z.namelist() if n.startswith("res/") or n in ("classes.jar", "R.txt", "AndroidManifest.xml")])
    if os.path.exists(d + "/classes.jar"):
        with zipfile.ZipFile(d + "/classes.jar") as z:
            z.extractall(out, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
    for f in glob.glob(d + "/res/**/*.xml", recursive=True):
        s = open(f, encoding="utf-8").read()
        # This aapt reads no <id> tag, no format on a framework attribute and no @id before its
        # @+id: write each its way.
        if "/values" in f:
            s = s.replace("<id name=", '<item type="id" name=')
            s = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', s)
        else:
            s = s.replace('"@id/', '"@+id/')
        open(f, "w", encoding="utf-8").write(s)
    if os.path.isdir(d + "/res"):
        res += ["-S", d + "/res"]
    package = re.search(r'package="([^"]+)"', open(d + "/AndroidManifest.xml").read()).group(1)
    if package not in GIVEN and os.path.exists(d + "/R.txt") and os.path.getsize(d + "/R.txt"):
        libs.append((package, d + "/R.txt"))

subprocess.run(["aapt", "package", "-f", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", *res, "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target/aapt-r", "--output-text-symbols", "target", "-F", "target/app.ap_"], check=True)

ids = {}
for line in open("target/R.txt"):
    kind, type_, name, value = line.rstrip("\n").split(" ", 3)
    ids[(type_, name)] = (kind, value)
for package, symbols in libs:
    classes = {}
    for line in open(symbols):
        kind, type_, name, _ = line.split(" ", 3)
        # A symbol that no res/ defines any more keeps an empty value.
        kind, value = ids.get((type_, name), (kind, "{}" if kind == "int[]" else "0"))
        value = value.replace("{ ", "{").replace(" }", "}") if kind == "int[]" else value
        classes.setdefault(type_, []).append(f"        public static {kind} {name} = {value};")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    body = "".join(f"    public static final class {t} {{\n" + "\n".join(f) + "\n    }\n" for t, f in classes.items())
    open(path, "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")
