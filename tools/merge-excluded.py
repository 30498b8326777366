#!/usr/bin/env python3
"""merge-excluded.py BASE OURS THEIRS : git merge driver for app/excluded-sources.txt. A file stays left out
only while both sides still list it (bringing a file in wins); a file that one side newly lists is added.
Set up with: git config merge.excluded.driver 'python3 tools/merge-excluded.py %O %A %B'"""
import sys


def key(line):
    return line.split('#', 1)[0].strip()


base, ours, theirs = (open(p, encoding='utf-8').read().splitlines() for p in sys.argv[1:4])
base_keys = {key(l) for l in base if key(l)}
ours_keys = {key(l) for l in ours if key(l)}
theirs_keys = {key(l) for l in theirs if key(l)}
out = []
for l in ours:
    k = key(l)
    if not k or k in theirs_keys or k not in base_keys:
        out.append(l)
# lines theirs newly lists, placed after the section heading they stood under
section, pending = None, {}
for l in theirs:
    if l.startswith('# '):
        section = l
    k = key(l)
    if k and k not in base_keys and k not in ours_keys:
        pending.setdefault(section, []).append(l)
result = []
for l in out:
    result.append(l)
    if l in pending:
        result.extend(pending.pop(l))
for rest in pending.values():
    result.extend(rest)
open(sys.argv[2], 'w', encoding='utf-8').write('\n'.join(result) + '\n')
