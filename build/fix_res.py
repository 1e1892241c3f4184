"""Copies a library's res/ folder into a form that Debian's aapt (API 29 framework) accepts.

Usage: fix_res.py SRC_RES DEST_RES FRAMEWORK_ATTRS_FILE DROPPED_FILE

android: attributes that a styleable names but the API 29 framework lacks are dropped here and
listed in DROPPED_FILE ("Styleable attr" lines); fix_r.py puts them back into the R classes.
"""
import os, re, sys, shutil

src, dest, attrs_file, dropped_file = sys.argv[1:5]
dropped = open(dropped_file, 'a')
known = set(open(attrs_file).read().split())
macros = {}

def qualifier_too_new(folder):
    return any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) >= 30 for q in folder.split('-')[1:])

def drop_unknown_android_attrs(text):
    # attributes in layouts/drawables: android:foo="..."
    text = re.sub(r'\s+android:([A-Za-z_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    # style items: <item name="android:foo">...</item>
    text = re.sub(r'\s*<item name="android:([A-Za-z_]+)"[^>]*?(/>|>.*?</item>)',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    return text

def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    def styleable(m):
        body = m.group(0)
        body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', body)
        body = re.sub(r'(<attr name="android:[A-Za-z_]+")\s+format="[^"]*"', r'\1', body)
        seen, out = set(), []
        for line in body.split('\n'):
            key = line.strip()
            if key.startswith('<attr ') and key.endswith('/>'):
                if key in seen:
                    continue
                seen.add(key)
            out.append(line)
        body = '\n'.join(out)
        name = re.search(r'name="([^"]+)"', body).group(1)
        def keep(a):
            if a.group(1) in known:
                return a.group(0)
            dropped.write(f'{name} {a.group(1)}\n')
            return ''
        return re.sub(r'\s*<attr name="android:([A-Za-z_]+)"[^>]*/>', keep, body)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    return drop_unknown_android_attrs(text)

files = []
for folder in sorted(os.listdir(src)):
    if qualifier_too_new(folder):
        continue
    for name in sorted(os.listdir(os.path.join(src, folder))):
        files.append((folder, name))
# macros first, so that references can be inlined
for folder, name in files:
    if folder.startswith('values') and name.endswith('.xml'):
        text = open(os.path.join(src, folder, name), encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, flags=re.S):
            macros[m.group(1)] = m.group(2).strip()
for folder, name in files:
    path = os.path.join(src, folder, name)
    os.makedirs(os.path.join(dest, folder), exist_ok=True)
    out = os.path.join(dest, folder, name)
    if not name.endswith('.xml'):
        shutil.copyfile(path, out)
        continue
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    for _ in range(3):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    if folder.startswith('values'):
        text = fix_values(text)
    else:
        text = drop_unknown_android_attrs(text)
        text = re.sub(r'"@id/', '"@+id/', text)
    open(out, 'w', encoding='utf-8').write(text)
