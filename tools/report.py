#!/usr/bin/env python3
"""Whole-tree compile report, and the tool that grows the build set.

  report.py              compiles every Java and Kotlin class of src/main/java that is not in the
                         build yet together with the build (stubs/ and R for every package that the
                         tree uses), never fails, and writes under target/report/:
                           errors.txt   each file with errors, and its errors
                           missing.txt  the missing classes, members and R names, with who uses them
                           parts.txt    errors and files with errors for each part of shared/parts.tsv
                           summary.txt  the number of errors and of files with errors
  report.py grow all    the same for the whole tree, into buildset/initial.txt
  report.py grow prune  drops from buildset/initial.txt what no longer compiles with the rest
  report.py grow NN [paths...]
                         adds to buildset/pNN.txt every file under the given paths (default: the
                         part's files) that compiles with the build: files with errors, and files
                         that need them, drop out until the rest compiles clean.
"""
import collections, fcntl, os, re, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
TARGET = os.path.join(ROOT, "target")
OUT = os.path.join(TARGET, "report")
PIECE = re.compile(r"\.\d+\.(java|kt)$")
R_FILE = re.compile(r"(^|/)R(\.\d+)?\.java$")
JAVA_ERROR = re.compile(r"^(/\S+?\.java):(\d+): error: (.*)$")
KOTLIN_ERROR = re.compile(r"^(?:e: )?(?:file://)?(\S+?\.kt):(\d+):(\d+):? error: (.*)$")


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, text=True, capture_output=True, **kw)


def mvn(*args):
    r = run(["mvn", "-q", "-B", *args])
    if r.returncode:
        sys.exit(r.stdout + r.stderr)


def classpath():
    cp_file = os.path.join(OUT, "cp.txt")
    mvn("dependency:build-classpath", "-DincludeScope=compile", "-Dmdep.outputFile=" + cp_file)
    with open(cp_file) as f:
        return f.read().strip() + os.pathsep + os.path.join(TARGET, "classes")


def kotlin_compiler_classpath():
    pom = os.path.join(OUT, "kotlinc-pom.xml")
    version = re.search(r"<kotlin.version>([^<]+)<", open(os.path.join(ROOT, "pom.xml")).read()).group(1)
    with open(pom, "w") as f:
        f.write("""<project><modelVersion>4.0.0</modelVersion><groupId>report</groupId><artifactId>kotlinc</artifactId>
<version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>
<artifactId>kotlin-compiler-embeddable</artifactId><version>%s</version></dependency></dependencies></project>""" % version)
    out = os.path.join(OUT, "kotlinc-cp.txt")
    mvn("-f", pom, "dependency:build-classpath", "-Dmdep.outputFile=" + out)
    with open(out) as f:
        return f.read().strip()


def read_set():
    files = []
    folder = os.path.join(ROOT, "buildset")
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if name.endswith(".txt"):
            with open(os.path.join(folder, name)) as f:
                files += [l.split("#")[0].strip() for l in f if l.split("#")[0].strip()]
    return list(dict.fromkeys(files))


def tree_files():
    every = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), SRC)
            if f.endswith((".java", ".kt")) and not PIECE.search(f) and not R_FILE.search(rel):
                every.append(rel)
    return sorted(every)


def stub_files():
    """The stand-ins, and Cordova's framework source (a source root of the build, see tools/npm-repo.sh)."""
    roots = [os.path.join(TARGET, "stubs-src"), os.path.join(ROOT, ".npm-repo", "cordova-android-src")]
    return [os.path.join(d, f) for root in roots for d, _, fs in os.walk(root) for f in fs if f.endswith((".java", ".kt"))]


def compile_slot():
    """Whole-tree compiles take about 6 GB each: at most three run on this machine at once."""
    while True:
        for i in range(3):
            f = open("/tmp/epa-compile-slot-%d.lock" % i, "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(5)


def compile_files(rel_files, r_dir, cp, kotlinc_cp, tag):
    """Compiles the files with the stubs and R; returns {path: [errors]} and the raw output."""
    slot = compile_slot()
    paths = [os.path.join(SRC, f) for f in rel_files] + stub_files()
    paths += [os.path.join(d, f) for d, _, fs in os.walk(r_dir) for f in fs if f.endswith(".java")]
    java = [p for p in paths if p.endswith(".java")]
    kotlin = [p for p in paths if p.endswith(".kt")]
    errors = collections.defaultdict(list)
    output = ""
    kt_classes = os.path.join(OUT, tag + "-kotlin-classes")
    os.makedirs(kt_classes, exist_ok=True)
    if kotlin:
        args = os.path.join(OUT, tag + "-kotlinc.args")
        with open(args, "w") as f:
            f.write("\n".join(["-d", kt_classes, "-cp", cp, "-jvm-target", "1.8", "-language-version", "2.0",
                               "-api-version", "2.0", "-nowarn", "-no-stdlib", "-no-reflect",
                               "-Xnullability-annotations=@android.annotation:ignore"] + kotlin + java))
        r = run(["java", "-Xmx3g", "-cp", kotlinc_cp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args])
        output += r.stdout + r.stderr
        if r.returncode < 0 or r.returncode == 137 or "OutOfMemoryError" in r.stdout + r.stderr:
            sys.exit("kotlinc was killed (out of memory?); its errors are unknown:\n" + (r.stdout + r.stderr)[-2000:])
        for line in (r.stdout + r.stderr).splitlines():
            m = KOTLIN_ERROR.match(line)
            if m and not line.startswith("w: "):
                errors[os.path.join(ROOT, m.group(1))].append("%s:%s: %s" % (m.group(2), m.group(3), m.group(4)))
    classes = os.path.join(OUT, tag + "-classes")
    os.makedirs(classes, exist_ok=True)
    args = os.path.join(OUT, tag + "-javac.args")
    with open(args, "w") as f:
        f.write("\n".join(["-d", classes, "-cp", kt_classes + os.pathsep + cp, "-encoding", "UTF-8",
                           "-source", "8", "-target", "8", "-nowarn", "-Xlint:none", "-Xmaxerrs", "1000000",
                           "-XDshould-stop.ifError=FLOW", "-implicit:none"] + ['"%s"' % p for p in java]))
    r = run(["javac", "-J-Xmx6g", "@" + args])
    output += r.stdout + r.stderr
    if r.returncode < 0 or r.returncode == 137 or "OutOfMemoryError" in r.stdout + r.stderr:
        sys.exit("javac was killed (out of memory?); its errors are unknown:\n" + (r.stdout + r.stderr)[-2000:])
    lines = (r.stdout + r.stderr).splitlines()
    for i, line in enumerate(lines):
        m = JAVA_ERROR.match(line)
        if m:
            detail = [l.strip() for l in lines[i + 1:i + 6] if l.strip().startswith(("symbol:", "location:"))]
            errors[m.group(1)].append("%s: %s %s" % (m.group(2), m.group(3), " ".join(detail)))
    slot.close()
    return errors, output


def prepare():
    mvn("generate-sources")
    r = run(["python3", os.path.join(ROOT, "tools", "prepare.py"), "report"])
    if r.returncode:
        sys.exit(r.stdout + r.stderr)


def part_of(rel, rows):
    for part, prefixes in rows:
        if any(p != "*" and rel.startswith(p) for p in prefixes):
            return part
    return rows[-1][0]


def parts_rows():
    rows = []
    path = next((p for p in (os.path.join(ROOT, "..", "shared", "parts.tsv"), "/work/shared/parts.tsv")
                 if os.path.exists(p)), "")
    if path:
        for line in open(path):
            if line.startswith("#") or not line.strip():
                continue
            cols = line.rstrip("\n").split("\t")
            rows.append((cols[0], cols[2].split()))
    return rows or [("all", ["*"])]


SYMBOL = re.compile(r"cannot find symbol symbol:\s+(class|method|variable) (\S+?)(\(.*?\))?\s+location: (?:variable \S+ of type |class |interface )?(\S+)")
PACKAGE_MISSING = re.compile(r"package (\S+) does not exist")


def report():
    os.makedirs(OUT, exist_ok=True)
    prepare()
    cp, kcp = classpath(), kotlin_compiler_classpath()
    files = sorted(set(tree_files()) | set(read_set()))
    errors, output = compile_files(files, os.path.join(OUT, "r"), cp, kcp, "tree")
    with open(os.path.join(OUT, "output.txt"), "w") as f:
        f.write(output)
    rows = parts_rows()
    per_part = collections.defaultdict(lambda: [0, 0])
    missing = collections.defaultdict(set)
    with open(os.path.join(OUT, "errors.txt"), "w") as f:
        for path in sorted(errors):
            rel = os.path.relpath(path, SRC) if path.startswith(SRC) else path
            f.write("%s (%d)\n" % (rel, len(errors[path])))
            part = part_of(rel, rows)
            per_part[part][0] += len(errors[path])
            per_part[part][1] += 1
            for e in errors[path]:
                f.write("    " + e + "\n")
                m = SYMBOL.search(e)
                if m:
                    kind, name, location = m.group(1), m.group(2), m.group(4)
                    if location.startswith(("R.", "R$")) or re.search(r"\bR\.\w+$", location):
                        missing["R." + location.split(".")[-1] + "." + name].add(rel)
                    elif kind == "class":
                        missing["class " + name].add(rel)
                    else:
                        missing["%s %s.%s" % (kind, location, name)].add(rel)
                m = PACKAGE_MISSING.search(e)
                if m:
                    missing["package " + m.group(1)].add(rel)
    with open(os.path.join(OUT, "missing.txt"), "w") as f:
        for key in sorted(missing, key=lambda k: (-len(missing[k]), k)):
            users = sorted(missing[key])
            f.write("%s  (%d files) %s%s\n" % (key, len(users), " ".join(users[:5]), " ..." if len(users) > 5 else ""))
    with open(os.path.join(OUT, "parts.txt"), "w") as f:
        for part in sorted(per_part):
            f.write("part %s: %d errors in %d files\n" % (part, per_part[part][0], per_part[part][1]))
    pieces = [os.path.relpath(os.path.join(d, x), SRC) for d, _, fs in os.walk(SRC) for x in fs if PIECE.search(x)]
    summary = "%d errors in %d files (of %d compiled; %d in the build set); %d pieces (A.N files) still to merge\n" % (
        sum(len(v) for v in errors.values()), len(errors), len(files), len(read_set()), len(pieces))
    with open(os.path.join(OUT, "summary.txt"), "w") as f:
        f.write(summary)
    print(summary + "see target/report/errors.txt, missing.txt, parts.txt")


def grow(part, paths):
    os.makedirs(OUT, exist_ok=True)
    prepare()
    cp, kcp = classpath(), kotlin_compiler_classpath()
    current = read_set()
    rows = parts_rows()
    initial = os.path.join(ROOT, "buildset", "initial.txt")
    if part == "prune":
        candidates = open(initial).read().split()
        current = [f for f in current if f not in candidates]
    elif part == "all":
        candidates = tree_files()
    elif paths:
        candidates = [f for f in tree_files() if any(f == p or f.startswith(p.rstrip("/") + "/") for p in paths)]
    else:
        candidates = [f for f in tree_files() if part_of(f, rows) == part]
    candidates = [f for f in candidates if f not in current]
    while candidates:
        errors, _ = compile_files(current + candidates, os.path.join(OUT, "r"), cp, kcp, "grow")
        bad = {os.path.relpath(p, SRC) for p in errors if p.startswith(SRC)}
        outside = [p for p in errors if not p.startswith(SRC)]
        if outside:
            sys.exit("files outside the tree have errors: " + " ".join(outside))
        if bad & set(current):
            print("the build set itself fails with these: " + " ".join(sorted(bad & set(current))))
        drop = bad & set(candidates)
        if not drop:
            break
        candidates = [f for f in candidates if f not in drop]
        print("%d candidates left" % len(candidates))
    listing = os.path.join(ROOT, "buildset", "initial.txt" if part in ("all", "prune") else "p%s.txt" % part)
    os.makedirs(os.path.dirname(listing), exist_ok=True)
    old = open(listing).read().split() if os.path.exists(listing) and part != "prune" else []
    with open(listing, "w") as f:
        f.write("\n".join(sorted(set(old) | set(candidates))) + "\n")
    print("added %d files to %s" % (len(candidates), os.path.relpath(listing, ROOT)))


if __name__ == "__main__":
    if len(sys.argv) > 2 and sys.argv[1] == "grow":
        grow(sys.argv[2], sys.argv[3:])
    else:
        report()
