#!/usr/bin/env python3
"""Prepares the Android side of the Maven build (run by pom.xml in generate-sources).

1. Fetches the pinned AndroidX/Compose/coil artifacts of android-libs.txt (AARs and jars, no
   transitive resolution) with one Maven call, and unpacks their classes onto the class path
   (target/classes; test-only ones into target/test-classes).
2. Links the app's resources with every AAR's res/ through Debian's aapt into target/resources.ap_
   and writes the library R classes to target/generated-sources/r (the app keeps its own R.java).
3. Mirrors src/main/java into target/sources, less the files named in build-excludes.txt.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
work = os.path.join(target, "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_list(name):
    with open(os.path.join(root, name), encoding="utf-8") as f:
        return [l.split("#")[0].strip() for l in f if l.split("#")[0].strip()]


def fetch(libs):
    """Copies every pinned artifact into target/android/libs, once per list."""
    out = os.path.join(work, "libs")
    stamp = os.path.join(work, "libs.stamp")
    digest = hashlib.sha1("\n".join(libs).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(work, exist_ok=True)
    deps = []
    for line in libs:
        g, a, v, ext = line.split()[-1].split(":")
        deps.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    f"<type>{ext}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                    f"</exclusion></exclusions></dependency>")
    pom = os.path.join(work, "libs-pom.xml")
    with open(pom, "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>android-libs</artifactId><version>1</version>'
                '<packaging>pom</packaging><dependencies>' + "".join(deps) + '</dependencies></project>')
    subprocess.run(["mvn", "-q", "-B", "-f", pom, "dependency:copy-dependencies", "-Dmdep.prependGroupId=true",
                    "-DoutputDirectory=" + out], check=True)
    open(stamp, "w").write(digest)
    return out


def unpack_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n.upper().startswith("META-INF/MANIFEST") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n):
                continue
            if n == "module-info.class" or n.startswith("META-INF/versions/"):
                continue
            p = os.path.join(dest, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(z.read(n))


def fix_res(res):
    """This aapt predates some AAR resources: <id name/> becomes <item type="id"/>, android:lStar goes."""
    for d, _, files in os.walk(res):
        for fn in files:
            if not fn.endswith(".xml"):
                continue
            p = os.path.join(d, fn)
            s = open(p, encoding="utf-8").read()
            t = re.sub(r"<id name=", '<item type="id" name=', s)
            t = re.sub(r'<attr name="android:lStar"\s*/>', "", t)
            t = re.sub(r'<attr format="float" name="lStar"\s*/>', "", t)
            t = re.sub(r'<item name="android:lStar">[^<]*</item>', "", t)
            t = re.sub(r'\s*android:lStar="[^"]*"', "", t)
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


def libraries(libs_dir, libs):
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_dirs, packages = [], []
    for line in libs:
        coord = line.split()[-1]
        g, a, v, ext = coord.split(":")
        f = os.path.join(libs_dir, f"{g}.{a}-{v}.{ext}")
        dest = test_classes if line.startswith("test ") else classes
        if ext == "jar":
            unpack_classes(f, dest)
            continue
        x = os.path.join(work, "aar", f"{g}.{a}")
        shutil.rmtree(x, ignore_errors=True)
        with zipfile.ZipFile(f) as z:
            z.extractall(x)
        if os.path.exists(os.path.join(x, "classes.jar")):
            unpack_classes(os.path.join(x, "classes.jar"), dest)
        if line.startswith("test "):
            continue
        manifest = open(os.path.join(x, "AndroidManifest.xml"), encoding="utf-8").read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(x, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res)
            res_dirs.append(res)
        if os.path.exists(os.path.join(x, "R.txt")) and os.path.getsize(os.path.join(x, "R.txt")) > 0:
            packages.append(pkg)
    return res_dirs, packages


def link(res_dirs, packages):
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # This aapt predates <queries> (API 30) and takes its <provider> for a component; the element
    # holds no resources, so the copy linked here leaves it out.
    manifest = os.path.join(work, "AndroidManifest.xml")
    text = open(os.path.join(root, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    open(manifest, "w", encoding="utf-8").write(re.sub(r"\s*<queries>.*?</queries>", "", text, flags=re.S))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", manifest,
           "-S", os.path.join(root, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(root, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-I", FRAMEWORK,
            "-F", os.path.join(target, "resources.ap_"), "-J", gen]
    subprocess.run(cmd, check=True)
    shutil.rmtree(os.path.join(gen, "fun", "harshit", "keelkeyboard"), ignore_errors=True)


def mirror_sources():
    excluded = set(read_list("build-excludes.txt"))
    src = os.path.join(root, "src/main/java")
    out = os.path.join(target, "sources")
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for fn in files:
            rel = os.path.relpath(os.path.join(d, fn), src)
            if rel in excluded:
                continue
            p = os.path.join(out, rel)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            os.symlink(os.path.join(d, fn), p)


if __name__ == "__main__":
    libs = read_list("android-libs.txt")
    res_dirs, packages = libraries(fetch(libs), libs)
    link(res_dirs, packages)
    mirror_sources()
