#!/usr/bin/env python3
"""R classes for the AARs' packages: the names in each AAR's R.txt, with the ids that aapt gave them in the
app's R (its one resource table). Usage: aar-r.py APP_R_JAVA OUT_DIR AAR_DIR..."""
import os, re, sys
from collections import defaultdict

app_r, out = sys.argv[1], sys.argv[2]
src = re.sub(r'/\*.*?\*/', '', open(app_r).read(), flags=re.S)
values = {}
for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    for name, value in re.findall(r'public static final int(?:\[\])? (\w+)\s*=\s*([^;]+);', body):
        values[(cls, name)] = ' '.join(value.split())
names = defaultdict(set)  # package -> {(type, name, is_array)}
for aar in sys.argv[3:]:
    rtxt, manifest = os.path.join(aar, 'R.txt'), os.path.join(aar, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or not os.path.exists(manifest):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest).read())
    if not m:
        continue
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3:
            names[m.group(1)].add((parts[1], parts[2], parts[0] == 'int[]'))
for pkg, entries in names.items():
    by_type = defaultdict(list)
    for typ, name, is_array in sorted(entries):
        if (typ, name) in values:
            by_type[typ].append('        public static %s %s = %s;' % ('int[]' if is_array else 'int', name, values[(typ, name)]))
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, lines in sorted(by_type.items()):
            f.write('    public static final class %s {\n%s\n    }\n' % (typ, '\n'.join(lines)))
        f.write('}\n')
