#!/usr/bin/env python3
"""Does what the Android Gradle plugin would do before compiling, for a Maven build.

Unpacks the AARs that Maven copied to target/aars (their classes into target/classes, test AARs
into target/test-classes), compiles the app's and the libraries' resources with aapt into
target/resources.ap_ and tv.xxx.ku.R, writes each library's R from its R.txt with the app's ids,
writes the layouts' binding classes as the data binding compiler would,
writes Robolectric's test_config.properties, and makes the certificate that the API stand-in of
stubs/ serves for the app's https hosts.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
gen = os.path.join(target, "generated-sources", "r")
unpacked = os.path.join(target, "aar-unpacked")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID = "{http://schemas.android.com/apk/res/android}"
BINDING_PACKAGE = "com.daltatra.android.tv.databinding"


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith("module-info.class") or entry.startswith("META-INF/versions/"):
                        continue
                    if not entry.endswith("/"):
                        z.extract(entry, classes_dir)
    return out


def fix_values(res):
    # aapt v1 does not read these forms that newer tools write.
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, lib_txt, app_symbols):
    by_type = {}
    for (rtype, name) in read_symbols(lib_txt):
        if (rtype, name) in app_symbols:
            by_type.setdefault(rtype, []).append(name)
    lines = ["package %s;" % package, "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        for name in by_type[rtype]:
            jtype, value = app_symbols[(rtype, name)]
            lines.append("    public static final %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("\n".join(lines) + "\n")


def camel(name, upper):
    words = name.split("_")
    text = "".join(w[:1].upper() + w[1:] for w in words)
    return text if upper else text[:1].lower() + text[1:]


def view_class(tag):
    if "." in tag:
        return tag
    if tag in ("View", "ViewStub", "SurfaceView", "TextureView"):
        return "android.view." + tag
    return ("android.webkit." if tag == "WebView" else "android.widget.") + tag


def write_bindings():
    """A binding class per layout: fields for the views with ids, an included layout's binding
    for an <include>. A layout whose root has the tag layout/<name>_0 gets a data binding (with
    the Impl that DataBinderMapperImpl creates), any other a view binding."""
    out_dir = os.path.join(gen, *BINDING_PACKAGE.split("."))
    os.makedirs(out_dir, exist_ok=True)
    for path in sorted(glob.glob(os.path.join(base, "src", "main", "res", "layout", "*.xml"))):
        layout = os.path.basename(path)[:-4]
        name = camel(layout, True) + "Binding"
        root = ET.parse(path).getroot()
        fields = {}
        for e in root.iter():
            ident = e.get(ANDROID + "id", "")
            if not ident.startswith("@+id/"):
                continue
            ident = ident[len("@+id/"):]
            field = camel(ident, False)
            if field in fields:
                continue
            lookup = "root.findViewById(R.id.%s)" % ident
            if e.tag == "include":
                included = camel(e.get("layout")[len("@layout/"):], True) + "Binding"
                fields[field] = (included, "%s.bind(%s)" % (included, lookup))
            else:
                fields[field] = (view_class(e.tag), lookup)
        decls = "".join("  public final %s %s;\n" % (t, f) for f, (t, _) in fields.items())
        sets = "".join(" this.%s = %s;" % (f, f) for f in fields)
        params = "".join(", %s %s" % (t, f) for f, (t, _) in fields.items())
        found = "".join(", " + v for _, v in fields.values())
        head = "package %s;\n\nimport android.view.*;\nimport tv.xxx.ku.R;\n\n" % BINDING_PACKAGE
        if root.get(ANDROID + "tag") == "layout/%s_0" % layout:
            classes = {name: head + (
                "public abstract class %s extends androidx.databinding.ViewDataBinding {\n%s"
                "  protected %s(Object c, View root, int n%s) { super(c, root, n);%s }\n"
                "  public static %s inflate(LayoutInflater i) { return inflate(i, null, false); }\n"
                "  public static %s inflate(LayoutInflater i, ViewGroup parent, boolean attach) {"
                " return androidx.databinding.DataBindingUtil.inflate(i, R.layout.%s, parent, attach); }\n"
                "  public static %s bind(View view) { return (%s) bind(null, view, R.layout.%s); }\n}\n"
            ) % (name, decls, name, params, sets, name, name, layout, name, name, layout),
                name + "Impl": head + (
                "public class %sImpl extends %s {\n"
                "  public %sImpl(androidx.databinding.DataBindingComponent c, View root) { super(c, root, 0%s); setRootTag(root); }\n"
                "  protected void executeBindings() {}\n"
                "  public void invalidateAll() {}\n"
                "  public boolean hasPendingBindings() { return false; }\n"
                "  public boolean setVariable(int id, Object v) { return false; }\n"
                "  protected boolean onFieldChange(int id, Object o, int f) { return false; }\n}\n"
            ) % (name, name, name, found)}
        else:
            classes = {name: head + (
                "public final class %s implements androidx.viewbinding.ViewBinding {\n"
                "  private final View rootView;\n%s"
                "  private %s(View root%s) { rootView = root;%s }\n"
                "  public View getRoot() { return rootView; }\n"
                "  public static %s inflate(LayoutInflater i) { return inflate(i, null, false); }\n"
                "  public static %s inflate(LayoutInflater i, ViewGroup parent, boolean attach) {\n"
                "    View root = i.inflate(R.layout.%s, parent, false);\n"
                "    if (attach) parent.addView(root);\n"
                "    return bind(root);\n  }\n"
                "  public static %s bind(View root) { return new %s(root%s); }\n}\n"
            ) % (name, decls, name, params, sets, name, name, layout, name, name, found)}
        for cls, text in classes.items():
            with open(os.path.join(out_dir, cls + ".java"), "w") as f:
                f.write(text)


def main():
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "main", "*.aar"))):
        libs.append(unpack(aar, classes))
    for aar in sorted(glob.glob(os.path.join(target, "aars", "test", "*.aar"))):
        unpack(aar, test_classes)

    assets = os.path.join(target, "merged-assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for src in [os.path.join(lib, "assets") for lib in libs] + [os.path.join(base, "src", "main", "assets")]:
        if os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(base, "src", "main", "res")]
    for lib in libs:
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_values(res)
            cmd += ["-S", res]
    symbols_dir = os.path.join(target, "r-txt")
    os.makedirs(symbols_dir, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    cmd += ["-A", assets, "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", symbols_dir,
            "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)

    write_bindings()
    app_symbols = read_symbols(os.path.join(symbols_dir, "R.txt"))
    for lib in libs:
        lib_txt = os.path.join(lib, "R.txt")
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if os.path.isfile(lib_txt) and os.path.getsize(lib_txt) and os.path.isfile(manifest):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            if package != "tv.xxx.ku":
                write_library_r(package, lib_txt, app_symbols)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=tv.xxx.ku\n")

    keystore = os.path.join(target, "stub-tls.p12")
    if not os.path.isfile(keystore):
        hosts = [line.split()[1] for line in open(os.path.join(base, "stubs", "hosts")) if line.strip() and not line.startswith("#")]
        subprocess.run(["keytool", "-genkeypair", "-keystore", keystore, "-storetype", "PKCS12",
                        "-storepass", "stubpass", "-keypass", "stubpass", "-alias", "stub",
                        "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=api.service.example",
                        "-ext", "SAN=" + ",".join("dns:" + h for h in hosts)], check=True)


if __name__ == "__main__":
    sys.exit(main())
