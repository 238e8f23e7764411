#!/usr/bin/env python3
"""Lists each R.<type>.<name> that src/main/java names (skipping files whose R is an Instabug R)
and that target/R.txt (the linked resources) lacks. Usage: tools/rcheck.py [--all]"""
import os, re, sys
root = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
have = set()
rt = os.path.join(root, 'target', 'R.txt')
if os.path.exists(rt):
    for line in open(rt):
        p = line.split()
        if len(p) >= 3:
            have.add((p[1], p[2]))
want = {}
for d, _, fs in os.walk(os.path.join(root, 'src', 'main', 'java')):
    for f in fs:
        if not f.endswith(('.java', '.kt')):
            continue
        path = os.path.join(d, f)
        s = open(path, encoding='utf-8', errors='replace').read()
        if re.search(r'^import com\.instabug[\w.]*\.R;?$', s, re.M) or '/com/instabug/' in path:
            continue
        for t, n in re.findall(r'(?:(?<![\w.])|(?<=com.brirador.app.))R\.([a-z]+)\.([A-Za-z0-9_]+)', s):
            want.setdefault((t, n), []).append(os.path.relpath(path, root))
for (t, n), paths in sorted(want.items()):
    if '--all' in sys.argv or (t, n) not in have:
        print('%s.%s\t%s' % (t, n, ' '.join(sorted(set(paths)))))
