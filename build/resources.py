"""Writes public.xml from R.java, so that aapt's R keeps R.java's numbers, then runs aapt.

Every id of R.java is declared and pinned; every other entry is pinned where its resource
exists in src/main/res (aapt refuses a pin on a resource that isn't defined)."""
import os, re, subprocess, xml.etree.ElementTree as ET

RES = 'src/main/res'
GEN = 'target/generated-res'
R_JAVA = 'src/main/java/com/dd/community/R.java'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array',
              'drawable': 'drawable', 'attr': 'attr', 'bool': 'bool', 'integer': 'integer'}


def existing():
    """(type, R name) -> resource name, for each resource in src/main/res."""
    found = {}
    for folder in sorted(os.listdir(RES)):
        kind = folder.split('-')[0]
        path = os.path.join(RES, folder)
        for name in sorted(os.listdir(path)):
            if kind != 'values':
                base = name.split('.')[0]
                found[('drawable' if kind == 'mipmap' else kind, base)] = base
                continue
            for el in ET.parse(os.path.join(path, name)).getroot().iter():
                tag = el.get('type') if el.tag == 'item' else VALUE_TAGS.get(el.tag)
                if tag and el.get('name') and not el.get('name').startswith('android:'):
                    found[(tag, el.get('name').replace('.', '_'))] = el.get('name')
    return found


def public_xml():
    found = existing()
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    kind = None
    for line in open(R_JAVA, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m and m.group(1) != 'R':
            kind = m.group(1)
            continue
        m = re.search(r'int (\w+)\s*=\s*(0x7f[0-9a-fA-F]{6});', line)
        if not m or kind == 'styleable':
            continue
        name, value = m.groups()
        if kind == 'id':
            lines.append('  <item type="id" name="%s"/>' % name)
            lines.append('  <public type="id" name="%s" id="%s"/>' % (name, value))
        elif (kind, name) in found:
            lines.append('  <public type="%s" name="%s" id="%s"/>' % (kind, found[(kind, name)], value))
    lines.append('</resources>')
    os.makedirs(GEN + '/values', exist_ok=True)
    with open(GEN + '/values/public.xml', 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')


public_xml()
os.makedirs('target/generated-sources/r', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-M', 'src/main/AndroidManifest.xml', '-S', RES, '-S', GEN,
                '--auto-add-overlay', '-I', FRAMEWORK, '-F', 'target/resources.ap_',
                '-J', 'target/generated-sources/r'], check=True)
