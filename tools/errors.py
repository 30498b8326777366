#!/usr/bin/env python3
"""errors.py [--fixpoint] [FILE...]: compiles Java sources of src/main/java with javac (against the app's
class path, the stand-ins in stubs/ and the generated R classes; run `mvn -B -DskipTests install` once first)
and prints the compile errors grouped by part (JOBS.md Appendix A).
- no FILE: the files the build compiles now plus the FILEs given (paths relative to src/main/java), i.e.
  what the build would say if those files were brought in; `--all`: every Java file of the tree.
- --fixpoint: drops the failing files round by round until the rest compiles, and writes the result to
  app/excluded-sources.txt (each left-out file with its part and its first error).
- --grow: tries every left-out Java file, keeps those that compile with the build (round by round) and deletes
  their lines from app/excluded-sources.txt."""
import collections, os, re, shutil, subprocess, sys, tempfile
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import parts

ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
APP = os.path.join(ROOT, 'app')
EXCLUDED = os.path.join(APP, 'excluded-sources.txt')


def classpath():
    out = os.path.join(APP, 'target', 'classpath.txt')
    if not os.path.exists(out):
        subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                        '-Dmdep.includeScope=compile'], cwd=APP, check=True)
    cp = open(out).read().strip().split(':')
    # this checkout's own android-libs classes: other checkouts install their own jar into ~/.m2
    own = os.path.join(ROOT, 'android-libs', 'target', 'classes')
    cp = [own if os.path.basename(p).startswith('android-libs-') else p for p in cp if not p.endswith('.aar')]
    return ':'.join([os.path.join(APP, 'target', 'classes')] + cp)


def all_files():
    res = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                res.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(res)


def read_excluded():
    ex = []
    for line in open(EXCLUDED, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            ex.append(line)
    return ex


def extra_sources():
    res = []
    for base in (os.path.join(ROOT, 'stubs', 'src', 'main', 'java'),
                 os.path.join(APP, 'target', 'generated-sources', 'aapt')):
        for d, _, fs in os.walk(base):
            res += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return res


ERR = re.compile(r'^(/[^:]+\.java):(\d+): error: (.*)$')


M2 = os.path.expanduser('~/.m2/repository/org/jetbrains/')
KOTLINC = [M2 + p for p in ('kotlin/kotlin-compiler-embeddable/2.2.10/kotlin-compiler-embeddable-2.2.10.jar',
                            'kotlin/kotlin-stdlib/2.2.10/kotlin-stdlib-2.2.10.jar',
                            'kotlin/kotlin-script-runtime/2.2.10/kotlin-script-runtime-2.2.10.jar',
                            'kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
                            'kotlin/kotlin-daemon-embeddable/2.2.10/kotlin-daemon-embeddable-2.2.10.jar',
                            'kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
                            'intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
                            'annotations/13.0/annotations-13.0.jar')]
KERR = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.kt):(\d+):\d+:? (?:error: )?(.*)$')


def kotlin_errors(files, tmp, errors):
    """kotlinc over the .kt FILES, reading the .java FILES for their declarations (as the build does); returns
    the directory of Kotlin's classes (empty when kotlinc failed)."""
    kt = [os.path.join(SRC, p) for p in files if p.endswith('.kt')]
    out = os.path.join(tmp, 'kotlin')
    while kt:
        # a failing .kt file makes kotlinc write nothing: leave the failing ones out and compile the rest again
        shutil.rmtree(out, ignore_errors=True)
        failed = kotlin_round(kt, files, tmp, out, errors)
        if not failed:
            break
        kt = [p for p in kt if os.path.relpath(os.path.realpath(p), os.path.realpath(SRC)) not in failed]
    os.makedirs(out, exist_ok=True)
    return out


def kotlin_round(kt, files, tmp, out, errors):
    os.makedirs(out)
    before = set(k for k in errors if k and k.endswith('.kt'))
    argfile = os.path.join(tmp, 'kfiles')
    with open(argfile, 'w') as f:
        for p in kt + [os.path.join(SRC, p) for p in files if p.endswith('.java')] + extra_sources():
            f.write('"%s"\n' % p)
    r = subprocess.run(['java', '-Xmx3g', '-cp', ':'.join(KOTLINC), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                        '-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17', '-d', out,
                        '-cp', classpath() + ':' + KOTLINC[1], '@' + argfile], capture_output=True, text=True)
    for line in r.stderr.splitlines():
        m = KERR.match(line)
        if m:
            path = os.path.realpath(m.group(1))
            rel = os.path.relpath(path, os.path.realpath(SRC)) if path.startswith(os.path.realpath(SRC)) else None
            if not m.group(3).startswith('warning'):
                errors[rel].append('%s: %s' % (m.group(2), m.group(3)))
    failed = set(k for k in errors if k and k.endswith('.kt')) - before
    if r.returncode != 0 and not failed:
        sys.stderr.write(r.stderr[-3000:])
        raise SystemExit('kotlinc failed without file errors')
    return failed if r.returncode != 0 else set()


def compile_errors(files):
    """kotlinc, then javac over FILES (relative paths); returns {file: [messages]} for files of src/main/java
    and the errors elsewhere under the key None."""
    errors = collections.defaultdict(list)
    with tempfile.TemporaryDirectory() as tmp:
        kout = kotlin_errors(files, tmp, errors)
        argfile = os.path.join(tmp, 'files')
        with open(argfile, 'w') as f:
            for p in files:
                if p.endswith('.java'):
                    f.write('"%s"\n' % os.path.join(SRC, p))
            for p in extra_sources():
                f.write('"%s"\n' % p)
        r = subprocess.run(['javac', '-J-Xmx3g', '-proc:none', '-nowarn', '-XDshould-stop.ifError=TRANSTYPES', '-Xmaxerrs', '100000', '-encoding',
                            'UTF-8', '-d', os.path.join(tmp, 'out'), '-cp', kout + ':' + classpath(),
                            '@' + argfile], capture_output=True, text=True)
    lines = r.stderr.splitlines()
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if m:
            path = os.path.realpath(m.group(1))
            rel = os.path.relpath(path, os.path.realpath(SRC)) if path.startswith(os.path.realpath(SRC)) else None
            msg = m.group(3)
            if msg.startswith('cannot find symbol'):
                for extra in lines[i + 1:i + 5]:
                    if 'symbol:' in extra:
                        msg += ': ' + extra.split('symbol:', 1)[1].strip()
                    elif 'location:' in extra:
                        msg += ' (in %s)' % extra.split('location:', 1)[1].strip()
            errors[rel].append('%s: %s' % (m.group(2), msg))
    if r.returncode != 0 and not errors:
        sys.stderr.write(r.stderr[-3000:])
        raise SystemExit('javac failed without file errors')
    return errors


def report(errors):
    pm = parts.part_map()
    by_part = collections.defaultdict(dict)
    for f, msgs in errors.items():
        by_part[pm.get(f, 'other') if f else 'outside src/main/java'][f] = msgs
    for part in sorted(by_part):
        files = by_part[part]
        print('== %s: %d files with errors, %d errors' % (part, len(files), sum(map(len, files.values()))))
        for f in sorted(files, key=str):
            print('  %s' % f)
            for m in files[f][:20]:
                print('      %s' % m)


def fixpoint():
    java = [f for f in all_files() if f.endswith('.java') and '.2.' not in f]
    keep, dropped = set(java), {}
    while True:
        errors = compile_errors(sorted(keep))
        if None in errors:
            print('errors outside src/main/java:', errors[None][:20])
        bad = [f for f in errors if f]
        print('round: %d files compile-checked, %d fail' % (len(keep), len(bad)), flush=True)
        if not bad:
            break
        for f in bad:
            keep.discard(f)
            dropped[f] = errors[f][0]
    pm = parts.part_map()
    others = [f for f in all_files() if f not in keep and f not in dropped]
    with open(EXCLUDED, 'w', encoding='utf-8') as out:
        out.write('# Files of src/main/java left out of the build for now, by part (JOBS.md Appendix A),\n'
                  '# each with its reason: the first compile error (tools/errors.py). This list only shrinks.\n')
        for part in sorted(set(pm.values())):
            rows = sorted(f for f in list(dropped) + others if pm.get(f) == part)
            if not rows:
                continue
            out.write('\n# %s\n' % part)
            for f in rows:
                if f in dropped:
                    reason = 'does not compile yet: ' + dropped[f]
                elif '.2.' in f:
                    reason = 'the rest of a class, to be merged into it'
                else:
                    reason = 'Kotlin: compiled by kotlinc once the Java it uses compiles'
                out.write('%s  # %s\n' % (f, reason))
    print('kept %d, left out %d' % (len(keep), len(dropped) + len(others)))


def grow():
    listed = [f for f in read_excluded() if f.endswith(('.java', '.kt'))]
    base = set(all_files()) - set(read_excluded())
    errors = compile_errors(sorted(base | set(listed)))
    candidates = [f for f in listed if f not in errors]
    while candidates:
        errors = compile_errors(sorted(base | set(candidates)))
        bad = [f for f in candidates if f in errors]
        if not bad:
            break
        candidates = [f for f in candidates if f not in bad]
    keep = set(candidates)
    lines = open(EXCLUDED, encoding='utf-8').readlines()
    with open(EXCLUDED, 'w', encoding='utf-8') as out:
        out.writelines(l for l in lines if l.split('#', 1)[0].strip() not in keep)
    print('brought in %d files: %s' % (len(keep), ' '.join(sorted(keep))))


if __name__ == '__main__':
    args = sys.argv[1:]
    if args[:1] == ['--fixpoint']:
        fixpoint()
    elif args[:1] == ['--grow']:
        grow()
    else:
        ex = set(read_excluded())
        base = all_files() if args[:1] == ['--all'] else [f for f in all_files() if f not in ex]
        wanted = sorted(set(base) | set(a for a in args if a != '--all'))
        report(compile_errors(wanted))
