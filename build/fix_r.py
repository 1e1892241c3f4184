"""Puts back into the generated R classes the android: attributes that fix_res.py dropped from
styleables because the API 29 framework that aapt links against lacks them. Their ids come from
android.R.attr of the android-all jar that the app runs on, so the styleable arrays match what a
newer aapt would write (ids kept sorted, index fields renumbered).

Usage: fix_r.py DROPPED_FILE FRAMEWORK_ATTR_IDS_FILE R_JAVA...
"""
import re, sys

dropped_file, ids_file, *r_files = sys.argv[1:]
framework = {}
for line in open(ids_file):
    m = re.search(r'public static final int (\w+) = (-?\d+);', line)
    if m:
        framework[m.group(1)] = int(m.group(2))
extra = {}
for line in open(dropped_file):
    styleable, attr = line.split()
    if attr in framework:
        extra.setdefault(styleable, set()).add(attr)

def patch(text):
    start = text.find('public static final class styleable')
    if start < 0:
        return text
    head, body = text[:start], text[start:]
    for styleable, attrs in extra.items():
        arr = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(styleable), body)
        if not arr:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', arr.group(2))]
        fields = {}
        for f in re.finditer(r'public static final int (%s_\w+) = (\d+);' % re.escape(styleable), body):
            fields[f.group(1)] = ids[int(f.group(2))]
        for attr in attrs:
            fields.setdefault(f'{styleable}_android_{attr}', framework[attr])
        new_ids = sorted(set(fields.values()) | set(ids))
        body = body[:arr.start()] + arr.group(1) + ', '.join('0x%08x' % i for i in new_ids) + arr.group(3) + body[arr.end():]
        for field, rid in fields.items():
            decl = 'public static final int %s = %d;' % (field, new_ids.index(rid))
            body, n = re.subn(r'public static final int %s = \d+;' % re.escape(field), decl, body)
            if n == 0:
                body = body.replace(arr.group(1), decl + '\n        ' + arr.group(1), 1)
    return head + body

for path in r_files:
    text = open(path).read()
    open(path, 'w').write(patch(text))
