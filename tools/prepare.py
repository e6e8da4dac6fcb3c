#!/usr/bin/env python3
"""Lays out what the Maven build compiles and packs, in generate-sources.

  prepare.py build    links the build set (buildset/*.txt) into target/build-src,
                      unpacks the aars onto target/classes, copies src/main/res
                      with a public.xml that pins the first commit's R values,
                      and runs Debian's aapt: R for every package the build set
                      uses, and target/app.ap_ for Robolectric.
  prepare.py report   the same resources, with R for every package the whole
                      tree uses, into target/report/r (for tools/report.py).
"""
import collections, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.mivaro.mobile.epa"

PINNED_TYPES = {"anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font",
                "fraction", "id", "integer", "interpolator", "layout", "menu", "mipmap", "plurals",
                "raw", "string", "style", "transition", "xml"}
# classes of the first commit's R files that hold view ids under other names (R.ViewIds.x is an id)
ID_ALIASES = {"ViewIds", "ViewId", "Id", "ResId", "IdResources", "id_2"}
R_FILE = re.compile(r"^R(\.\d+)?\.java$")
CLASS = re.compile(r"\bclass\s+(\w+)")
FIELD = re.compile(r"\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;")


def first_commit_r_files():
    for d, _, files in os.walk(SRC):
        for f in files:
            if R_FILE.match(f):
                yield os.path.join(d, f)


def r_file_package(path):
    with open(path, encoding="utf-8", errors="replace") as f:
        m = re.search(r"^\s*package\s+([\w.]+)\s*;", f.read(), re.M)
    return m.group(1) if m else None


def read_pins():
    """(type, field) -> value, chosen by majority over the first commit's R files."""
    votes = collections.defaultdict(collections.Counter)
    for path in first_commit_r_files():
        kind = None
        with open(path, encoding="utf-8", errors="replace") as f:
            for line in f:
                c = CLASS.search(line)
                if c and "static" in line:
                    kind = "id" if c.group(1) in ID_ALIASES else c.group(1)
                    continue
                m = FIELD.search(line)
                if m and kind in PINNED_TYPES:
                    votes[(kind, m.group(1))][int(m.group(2), 0)] += 1
    pins, weight = {}, {}
    for key, counter in votes.items():
        (value, n), = sorted(counter.items(), key=lambda kv: (-kv[1], kv[0]))[:1]
        pins[key], weight[key] = value, n
    # a value under two names: the name most files give keeps it
    by_value = collections.defaultdict(list)
    for key, value in pins.items():
        by_value[value].append(key)
    for value, keys in by_value.items():
        if len(keys) > 1:
            keys.sort(key=lambda k: (-weight[k], k))
            for k in keys[1:]:
                del pins[k]
    # a type at two type ids: the type id most entries give wins
    type_ids = collections.defaultdict(collections.Counter)
    for (kind, _), value in pins.items():
        type_ids[kind][value >> 16] += 1
    chosen = {kind: c.most_common(1)[0][0] for kind, c in type_ids.items()}
    owners = collections.defaultdict(list)
    for kind, tid in chosen.items():
        owners[tid].append(kind)
    keep = set()
    for tid, kinds in owners.items():
        kinds.sort(key=lambda k: -type_ids[k][tid])
        if tid == 0x7f01 and "attr" in kinds:
            keep.add("attr")
        elif tid != 0x7f01 and (kinds[0] != "attr"):
            keep.add(kinds[0])
    return {k: v for k, v in pins.items() if k[0] in keep and v >> 16 == chosen[k[0]]}


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
              "style": "style", "array": "array", "string-array": "array", "integer-array": "array",
              "plurals": "plurals", "drawable": "drawable", "fraction": "fraction", "attr": "attr"}
TAG = re.compile(r"<(string|color|dimen|bool|integer|style|array|string-array|integer-array|plurals|"
                 r"drawable|fraction|attr|item)\b([^>]*)>")
NAME = re.compile(r'\bname\s*=\s*"([^"]+)"')
TYPE = re.compile(r'\btype\s*=\s*"([^"]+)"')
PLUS_ID = re.compile(r'@\+id/([\w.]+)')


def defined_resources(res_dirs):
    """(type, field name) -> resource name, for every resource these folders define; ids only through @+id apart."""
    defined, plus_ids = {}, set()
    for res in res_dirs:
        for sub in sorted(os.listdir(res)) if os.path.isdir(res) else []:
            kind = sub.split("-")[0]
            folder = os.path.join(res, sub)
            for f in sorted(os.listdir(folder)):
                path = os.path.join(folder, f)
                if kind == "values":
                    if not f.endswith(".xml") or f == "public.xml":
                        continue
                    with open(path, encoding="utf-8", errors="replace") as fh:
                        text = re.sub(r"<!--.*?-->", "", fh.read(), flags=re.S)
                    for m in TAG.finditer(text):
                        n, t = NAME.search(m.group(2)), TYPE.search(m.group(2))
                        if not n or n.group(1).startswith("android:"):
                            continue
                        rtype = t.group(1) if m.group(1) == "item" and t else VALUE_TAGS.get(m.group(1))
                        if rtype:
                            defined[(rtype, n.group(1).replace(".", "_"))] = n.group(1)
                else:
                    name = f.split(".")[0]
                    defined[(kind, name)] = name
                    if f.endswith(".xml"):
                        with open(path, encoding="utf-8", errors="replace") as fh:
                            plus_ids.update(PLUS_ID.findall(fh.read()))
    for i in plus_ids:
        defined.setdefault(("id", i.replace(".", "_")), i)
    return defined, plus_ids


def unpack_aars():
    """Each aar's classes onto target/classes; its res folder and package for aapt."""
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        if "." not in os.path.basename(aar).split("-")[0]:
            continue  # a copy from before the aars were named with their group id
        base = os.path.join(TARGET, "aar", os.path.basename(aar)[:-4])
        stamp = os.path.join(classes, ".aar-" + os.path.basename(base))
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(base, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(base)
            jars = [os.path.join(base, "classes.jar")] + glob.glob(os.path.join(base, "libs", "*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
            open(stamp, "w").close()
        with open(os.path.join(base, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package\s*=\s*"([^"]+)"', f.read()).group(1)
        res = os.path.join(base, "res")
        if os.path.isdir(res) and os.listdir(res):
            libs.append((package, res))
    return libs


REFERENCE = re.compile(r"\b((?:[a-z_]\w*\.)+)R\.(\w+)\b")
IMPORT_R = re.compile(r"^\s*import\s+([\w.]+)\.R(?:\.\w+)?\s*;?\s*$", re.M)
PACKAGE = re.compile(r"^\s*package\s+([\w.]+)", re.M)
BARE_R = re.compile(r"(?<![\w.])R\.(\w+)\.")


def r_packages(files):
    """Packages whose R these sources use: imported, named in full, or their own package's R."""
    found = set()
    for path in files:
        with open(path, encoding="utf-8", errors="replace") as f:
            text = f.read()
        found.update(IMPORT_R.findall(text))
        for m in REFERENCE.finditer(text):
            if m.group(2) in PINNED_TYPES or m.group(2) == "styleable":
                found.add(m.group(1)[:-1])
        if BARE_R.search(text) and not re.search(r"^\s*import\s+[\w.]+\.R\s*;", text, re.M):
            p = PACKAGE.search(text)
            if p:
                found.add(p.group(1))
    found.discard("android")
    return {p for p in found if not p.startswith(("android.", "java.", "javax."))}


def build_set():
    files = []
    for listing in sorted(glob.glob(os.path.join(ROOT, "buildset", "*.txt"))):
        with open(listing) as f:
            for line in f:
                line = line.split("#")[0].strip()
                if line:
                    files.append(line)
    return list(dict.fromkeys(files))


def link_sources(files):
    out = os.path.join(TARGET, "build-src")
    shutil.rmtree(out, ignore_errors=True)
    for rel in files:
        src = os.path.join(SRC, rel)
        if not os.path.exists(src):
            sys.exit("buildset names a file that is not there: " + rel)
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(src, dst)
    os.makedirs(out, exist_ok=True)


def link_stubs():
    """Every stand-in folder under stubs/ is a source root: link them into one, target/stubs-src."""
    out = os.path.join(TARGET, "stubs-src")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for d, _, fs in os.walk(os.path.join(ROOT, "stubs")):
        parts = os.path.relpath(d, os.path.join(ROOT, "stubs")).split(os.sep)
        for f in fs:
            if f.endswith((".java", ".kt")):
                dst = os.path.join(out, *parts[1:], f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.join(d, f), dst)


def resources(libs, out_res):
    shutil.rmtree(out_res, ignore_errors=True)
    if os.path.isdir(RES):
        shutil.copytree(RES, out_res)
    os.makedirs(os.path.join(out_res, "values"), exist_ok=True)
    defined, plus_ids = defined_resources([out_res] + [r for _, r in libs])
    pins = read_pins()
    lines, ids = [], []
    for (kind, field), value in sorted(pins.items(), key=lambda kv: kv[1]):
        name = defined.get((kind, field))
        if name is None:
            continue
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
        if kind == "id" and name in plus_ids:
            ids.append('  <item type="id" name="%s"/>' % name)
    with open(os.path.join(out_res, "values", "public.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- pins the ids that the first commit's R files give"
                " (written by tools/prepare.py) -->\n<resources>\n%s\n</resources>\n" % "\n".join(lines))
    with open(os.path.join(out_res, "values", "ids_pinned.xml"), "w") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(ids))


def aapt(libs, packages, out_res, r_dir, apk):
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    extra = sorted(set(packages) | {p for p, _ in libs} - {APP_PACKAGE})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-I", FRAMEWORK, "-J", r_dir, "-S", out_res]
    for _, res in libs:
        cmd += ["-S", res]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    if apk:
        cmd += ["-F", apk]
        if os.path.isdir(ASSETS):
            cmd += ["-A", ASSETS]
    subprocess.run(cmd, check=True)


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else "build"
    subprocess.run([os.path.join(ROOT, "tools", "npm-repo.sh")], check=True)  # Cordova's source, if not yet laid
    libs = unpack_aars()
    out_res = os.path.join(TARGET, "res")
    resources(libs, out_res)
    if mode == "build":
        files = build_set()
        link_sources(files)
        link_stubs()
        packages = r_packages(os.path.join(SRC, f) for f in files)
        aapt(libs, packages, out_res, os.path.join(TARGET, "generated-sources", "r"), os.path.join(TARGET, "app.ap_"))
    else:
        every = [os.path.join(d, f) for d, _, fs in os.walk(SRC) for f in fs if f.endswith((".java", ".kt"))]
        packages = r_packages(every) | {r_file_package(p) for p in first_commit_r_files()} - {None}
        aapt(libs, packages, out_res, os.path.join(TARGET, "report", "r"), None)
        with open(os.path.join(TARGET, "report", "r-packages.txt"), "w") as f:
            f.write("\n".join(sorted(packages)) + "\n")


if __name__ == "__main__":
    main()
