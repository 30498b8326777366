#!/usr/bin/env python3
"""sources.py ROOT MIRROR : mirrors ROOT/src/main/java into MIRROR as symbolic links, leaving out every file
that ROOT/app/excluded-sources.txt lists (a path relative to src/main/java a line; '#' starts a comment, the
reason of the lines below it). javac and kotlinc compile the mirror."""
import os, shutil, sys

root, mirror = sys.argv[1], sys.argv[2]
src = os.path.join(root, 'src', 'main', 'java')
excluded = set()
with open(os.path.join(root, 'app', 'excluded-sources.txt'), encoding='utf-8') as f:
    for line in f:
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.add(line)
shutil.rmtree(mirror, ignore_errors=True)
kept = 0
for d, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(d, name), src)
        if rel in excluded or not name.endswith(('.java', '.kt')):
            continue
        dest = os.path.join(mirror, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(d, name)), dest)
        kept += 1
print('sources: %d files mirrored, %d left out (app/excluded-sources.txt)' % (kept, len(excluded)))
