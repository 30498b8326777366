#!/usr/bin/env python3
"""parts.py: the map from a source file (relative to src/main/java) to its part, read off Appendix A of
../shared/JOBS.md. `python3 tools/parts.py FILE...` prints each file's part."""
import os, re, subprocess, sys

PREFIX = {'J/': '', 'E/': 'com/eltetix/', 'K/': 'com/eltetix/kjq/', 'U/': 'unnamed/'}
HERE = os.path.dirname(os.path.abspath(__file__))
SRC = os.path.join(HERE, '..', 'src', 'main', 'java')


def expand(p):
    for k, v in PREFIX.items():
        if p.startswith(k):
            return v + p[len(k):]
    return p


def part_map(jobs=os.path.join(HERE, '..', '..', 'shared', 'JOBS.md')):
    text = open(jobs, encoding='utf-8').read()
    text = text[text.index('## Appendix A'):text.index('## Appendix B')]
    result = {}
    part = None
    for line in text.splitlines():
        m = re.match(r'### (P\d+R?):', line)
        if m:
            part = m.group(1)
            continue
        if not part:
            continue
        m = re.match(r'- `([^`]+)` \(all \d+\)', line)
        if m:
            folder = os.path.join(SRC, expand(m.group(1)))
            for f in os.listdir(folder) if os.path.isdir(folder) else []:
                if os.path.isfile(os.path.join(folder, f)):
                    result[expand(m.group(1)) + f] = part
            continue
        m = re.match(r'- `([^`]+)`: (.*)', line) or re.match(r'`(U/)` \(\d+\): (.*)', line)
        if m:
            folder = expand(m.group(1))
            for name in m.group(2).split(', '):
                name = name.strip()
                names = [name] if name.endswith(('.java', '.kt')) else [name + '.java', name + '.kt']
                for n in names:
                    if os.path.isfile(os.path.join(SRC, folder, n)):
                        result[folder + n] = part
    # files added after the first commit: the part named at the head of the commit that added them ("P06: ...")
    log = subprocess.run(['git', 'log', '--reverse', '--diff-filter=A', '--name-only', '--format=@%s', '--',
                          'src/main/java'], cwd=os.path.join(HERE, '..'), capture_output=True, text=True).stdout
    part = None
    for line in log.splitlines():
        if line.startswith('@'):
            m = re.match(r'@(P\d+R?)\b', line)
            part = m.group(1) if m else None
        elif line.startswith('src/main/java/') and part:
            result.setdefault(line[len('src/main/java/'):], part)
    return result


if __name__ == '__main__':
    m = part_map()
    for f in sys.argv[1:]:
        print(m.get(f, '?'), f)
