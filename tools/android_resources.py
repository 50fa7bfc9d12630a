#!/usr/bin/env python3
"""Unpacks the aars that Maven copied to target/aars and packages the app's resources with Debian's aapt v1.

- classes.jar and libs/*.jar of every aar go into target/classes (kotlinc, javac and surefire all read it);
- every aar's res/ is copied to target/aar-res and rewritten where aapt v1 can't read it (aapt2 features);
- aapt packages src/main/res with them into target/resources.ap_ and writes the libraries' R classes to
  target/generated-sources/aapt (the app's own R.java is committed, so aapt's copy of it is deleted);
- target/test-classes/com/android/tools/test_config.properties tells Robolectric where manifest and resources are.
Run by Maven in generate-sources, from the project's root, with the build directory as argument.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET = sys.argv[1] if len(sys.argv) > 1 else "target"
AARS = os.path.join(TARGET, "aars")
RES_OUT = os.path.join(TARGET, "aar-res")
GEN = os.path.join(TARGET, "generated-sources", "aapt")
CLASSES = os.path.join(TARGET, "classes")
MANIFEST = "src/main/AndroidManifest.xml"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.sylatro.cuttingtoolstest"


def unpack_jar(data):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name == "META-INF/MANIFEST.MF":
                continue
            path = os.path.join(CLASSES, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(name))


def rewrite(text, macros, layout):
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    if layout:
        text = text.replace('"@id/', '"@+id/')

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split("\n"):
            attr = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if attr:
                if attr.group(1) in seen:
                    continue
                seen.add(attr.group(1))
                if attr.group(1).startswith("android:"):
                    line = re.sub(r'\s+format="[^"]*"', "", line)
            lines.append(line)
        return "\n".join(lines)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


def unpack_aar(aar):
    packages = None
    with zipfile.ZipFile(aar) as zf:
        names = zf.namelist()
        for name in names:
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                unpack_jar(zf.open(name))
        if not any(n.startswith("res/") and not n.endswith("/") for n in names):
            return None, None
        packages = re.search(rb'package="([^"]+)"', zf.read("AndroidManifest.xml")).group(1).decode()
        res_dir = os.path.join(RES_OUT, os.path.basename(aar)[:-4], "res")
        files = {n: zf.read(n) for n in names if n.startswith("res/") and not n.endswith("/")}
    macros = {}
    for name, data in files.items():
        for m in re.finditer(rb'<macro name="([^"]+)">([^<]*)</macro>', data):
            macros[m.group(1).decode()] = m.group(2).decode()
    for name, data in files.items():
        folder = name.split("/")[1]
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) > 29:
            continue
        if name.endswith(".xml"):
            data = rewrite(data.decode("utf-8"), macros, folder.startswith("layout")).encode("utf-8")
        path = os.path.join(res_dir, *name.split("/")[1:])
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as out:
            out.write(data)
    return packages, res_dir


def main():
    for folder in (RES_OUT, GEN):
        shutil.rmtree(folder, ignore_errors=True)
        os.makedirs(folder)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(AARS, "*.aar"))):
        package, res_dir = unpack_aar(aar)
        if res_dir:
            packages.append(package)
            res_dirs.append(res_dir)
    command = ["aapt", "package", "-f", "--auto-add-overlay", "-0", "arsc", "-M", MANIFEST, "-I", FRAMEWORK,
               "-F", os.path.join(TARGET, "resources.ap_"), "-m", "-J", GEN,
               "--extra-packages", ":".join(sorted(set(packages))), "-S", "src/main/res"]
    for res_dir in res_dirs:
        command += ["-S", res_dir]
    subprocess.run(command, check=True)
    os.remove(os.path.join(GEN, *APP_PACKAGE.split("."), "R.java"))
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % os.path.abspath(MANIFEST))
        out.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(TARGET, "resources.ap_")))
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
